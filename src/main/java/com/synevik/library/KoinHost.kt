package com.synevik.library

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Koin's KoinComponent as the chat SDK names it. Its classes resolve from the SDK's own container
 * (HcKoinContext), not from the host app's global one.
 */
interface KoinHost : KoinComponent {
    /**
     * Every inject() and get() on an implementer resolves through HcKoinContext's container.
     */
    override fun getKoin(): Koin = HcKoinContext.getKoin()
}
