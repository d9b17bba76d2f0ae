package com.synevik.library

/**
 * Client plugin that gives every request its own job, linked to the client's job.
 *
 * The request job is completed when the request pipeline finishes and completed
 * exceptionally when it fails.
 */
class RequestLifecycle private constructor() {

    /**
     * The key name identifies this plugin among the client's installed plugins.
     */
    companion object : HttpClientPlugin<Unit, RequestLifecycle> {

        override val key = AttributeKey<RequestLifecycle>("RequestLifecycle")

        /**
         * Creates the plugin instance. The plugin has no configuration, so [block] is ignored.
         */
        override fun prepare(block: Unit.() -> Unit): RequestLifecycle {
            return RequestLifecycle()
        }

        /**
         * Intercepts the request pipeline and runs each request in its own job.
         *
         * @param plugin Plugin instance to install
         * @param scope HttpClient to install the plugin into
         */
        override fun install(plugin: RequestLifecycle, scope: HttpClient) {
            scope.requestPipeline.intercept(dh1.h.a()) {
                // The request builder being processed.
                val httpRequestBuilder = context

                // New job for this request, created from the request's current execution context.
                val linkedJob = tu1.a(httpRequestBuilder.executionContext)

                // Job of the client itself.
                val currentCoroutineJob = scope.coroutineContext[Job]!!

                // The new request job is linked to the client job before the pipeline continues.
                ch1.a(linkedJob, currentCoroutineJob)

                try {
                    // The context is replaced before proceed(), so later interceptors and the
                    // request itself run under the request job.
                    httpRequestBuilder.executionContext = linkedJob
                    proceed()
                } catch (exception: Throwable) {
                    linkedJob.completeExceptionally(exception)
                    throw exception
                } finally {
                    linkedJob.complete()
                }
            }
        }
    }
}
