/*
 * Chooses a scope for a component. The first matching branch wins, so a ContentSource that is also
 * a KoinHost uses its own scope.
 */
package com.synevik.library

import android.content.ComponentCallbacks

internal fun ComponentCallbacks.resolveScope(): KoinApplication {
    return when (this) {
        is ContentSource -> scope
        is MenuSource -> menu
        is KoinHost -> this.getKoin().scopeRegistry.rootScope
        else -> KoinStarter.get().scopeRegistry.rootScope
    }
}
