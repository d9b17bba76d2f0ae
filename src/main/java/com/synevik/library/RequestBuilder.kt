package com.synevik.library

class RequestBuilder : RequestBuilderContract {

    override val config: NameValuePool = NameValuePool()

    /**
     * Throws IllegalStateException unless the request transformation is a NullableBody; the
     * rejected value is included in the message.
     */
    fun build(): HttpRequest {
        return HttpRequest(
            configBuilder.build(),
            requestType,
            config.build(),
            requestTransformation as? NullableBody
                ?: error("No request transformation found: $requestTransformation"),
            executorConfig,
            capabilities
        )
    }

    /**
     * Returns the live holder, so changes made through it affect this builder and every later
     * build.
     */
    val attributes: AttributeHolder
        get() = capabilities

    /** Returns the value set by [setRequestTransformation]. The default is [EmptyContent]. */
    fun getRequestTransformation(): Any = requestTransformation

    /** Returns the request body set by [setRequestBody], or null if none is set. */
    val requestBodyOverride: TextBuffer?
        get() = capabilities.getOrNull(RequestBodyKeys.bodyKey())

    /**
     * Returns the value of [key] set by [putCapability], or null if no value is set. Note that this
     * may throw a class cast exception if the value is not of the type that is expected.
     */
    fun <T : Any?> getCapability(key: CapabilityKey<T>): T? {
        // Null when no capability map has been stored yet. The cast is unchecked, so a wrong T
        // fails only where the returned value is used.
        return (capabilities.getOrNull(CapabilityKeys.capabilitiesKey()))?.get(key) as T
    }

    fun getExecutorConfig(): Job = executorConfig

    /**
     * Configure this request to use the specified method. If it is not explicitly provided, the
     * value of [RequestMethod.defaultMethod] will be used instead.
     *
     * @param newReqType - method for the request to use
     */
    fun setRequestType(newReqType: RequestMethod) {
        requestType = newReqType
    }

    /** Returns the value set by [setRequestType]. The default is [RequestMethod.defaultMethod].  */
    fun getRequestType(): RequestMethod = requestType

    fun getConfigBuilder(): ConfigBuilder = configBuilder

    /**
     * Sets the request transformation. [build] requires it to be a [NullableBody].
     *
     * @param newRequestTransformation the value to use
     */
    fun setRequestTransformation(newRequestTransformation: Any) {
        requestTransformation = newRequestTransformation
    }

    /**
     * Sets the request body override, or removes it when [bo] is null.
     *
     * @param bo - the value to use as the body of the request
     */
    fun setRequestBody(bo: TextBuffer?) {
        if (bo != null) {
            capabilities.put(RequestBodyKeys.bodyKey(), bo)
        } else {
            capabilities.remove(RequestBodyKeys.bodyKey())
        }
    }

    /**
     * Stores [capability] under [key] in the capability map, creating the map on first use.
     *
     * @param key
     * @param capability
     * @param <T>
    </T> */
    fun <T : Any> putCapability(key: CapabilityKey<T>, capability: T) {
        // The map is created on the first call and reused afterwards, so entries accumulate; a
        // repeated key overwrites its earlier value.
        var capabilityMap = capabilities.computeIfAbsent(
            CapabilityKeys.capabilitiesKey()
        ) { mutableMapOf() }
        capabilityMap[key] = capability
    }

    /**
     * Sets the job used as the executor config of the request.
     *
     * @param exSvcCfg
     */
    fun setExecutorConfig(exSvcCfg: Job) {
        executorConfig = exSvcCfg
    }


    /**
     * Builder -specific copy method. Copies the request type, transformation and body of an existing
     * builder and adds its configuration, config values and attributes to this builder.
     *
     * @param bld   the source builder whose configuration will be appended this builder
     * @return  reference to self (builder)
     */
    fun copyFrom(bld: RequestBuilder): RequestBuilder {
        setRequestType(bld.getRequestType())
        setRequestTransformation(bld.getRequestTransformation())
        // A null body on the source removes this builder's own body override.
        setRequestBody(bld.requestBodyOverride)
        ConfigBuilders.takeFrom(configBuilder, bld.getConfigBuilder())
        // reassigned through the setter
        this.configBuilder.segments = configBuilder.segments
        NameValuePools.appendAll(this.config, bld.config)
        AttributeHolders.putAll(this.capabilities, bld.capabilities)
        return this
    }

    /**
     * Builder -specific copy method. Same as [copyFrom]. This method includes copying the executor
     * config.
     *
     * @param bld
     * @return
     */
    fun copyAllFrom(bld: RequestBuilder): RequestBuilder {
        // copyFrom never touches executorConfig, so it is taken here before the rest is copied.
        executorConfig = bld.getExecutorConfig()
        return copyFrom(bld)
    }

    private val configBuilder = ConfigBuilder()
    private var requestType = RequestMethod.defaultMethod
    /**
     * The default value; build fails unless it is a NullableBody or is replaced by one.
     */
    private var requestTransformation: Any = EmptyContent
    private val capabilities = AttributeHolderFactory.create(true)
    private var executorConfig: Job = ClientFactory.createDefault()

    companion object
}
