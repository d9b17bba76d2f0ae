package com.synevik.library

internal class ConfigurationInitializer(
    configuration: EncoderProvider,
    module: SerializersModuleBase,
) : Encoder2(
    configuration,
    module
) {
    /**
     * The superclass constructor runs first, so configuration and serializersModule are ready
     * here.
     */
    init {
        registerDefaults()
    }

    /**
     * Hands the serializers module to a [ModuleRegistration] built from the configuration,
     * unless the module is the empty one.
     */
    private fun registerDefaults() {
        // Nothing to register for the empty module
        if (serializersModule == Providers.create()) return
        // Built from the array-polymorphism flag and the class discriminator of the configuration.
        val module = ModuleRegistration(configuration.useArrayPolymorphism(), configuration.classDiscriminator())
        serializersModule.configure(module)
    }
}
