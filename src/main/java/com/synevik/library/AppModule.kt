@file:JvmName("AppModule")

package com.synevik.library

/**
 * Java callers reach this as AppModule.getModule() because of the JvmName annotation.
 */
val module: Module =
    module(moduleDeclaration = ModuleDefinitions)
