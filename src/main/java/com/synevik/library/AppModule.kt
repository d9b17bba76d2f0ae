/*
 * Exposes a Koin module built from ModuleDefinitions, reachable from Java as AppModule.
 */
@file:JvmName("AppModule")

package com.synevik.library

import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module =
    module(moduleDeclaration = ModuleDefinitions)
