/*
 * Keeps bean definitions keyed by a mapping string.
 */
package com.synevik.library

class FactoryRegistry(val strict: Boolean = false) {
    val factories = HashMap<String, BeanDefinition<*>>()

    val bindings = HashSet<TypeQualifier>()

    var observers = HashSet<RegisterObserver<*>>()
        private set

    /**
     * If the mapping already exists and override is false, the new factory's throwAlreadyDefined
     * is called; otherwise the entry is replaced.
     */
    fun registerFactory(mapping: String, factory: BeanDefinition<*>, override: Boolean = false) {
        if (!override && factories.containsKey(mapping)) {
            factory.throwAlreadyDefined(mapping)
        }
        factories[mapping] = factory
    }
}
