/*
 * Always throws Koin's definition-override exception, naming the factory's bean definition and the
 * given mapping.
 */
package com.synevik.library

import org.koin.core.error.DefinitionOverrideException as DuplicateDefinitionException
import org.koin.core.instance.InstanceFactory

fun throwAlreadyDefined(factory: InstanceFactory<*>, mapping: String) {
    throw DuplicateDefinitionException("Already existing definition for ${factory.beanDefinition} at $mapping")
}
