/*
 * Base for views that show one file's upload progress: onFileChanged asks MessagesSender whether
 * the file is uploading and, if so, subscribes this object as listener. Progress callbacks then
 * drive the abstract setLoading and setProgress. Finishing, cancelling or stopping unsubscribes
 * and hides the loading state.
 */
package com.synevik.library

import org.koin.mp.KoinPlatformTools

internal abstract class LoadingDelegate : KoinHost, MessagesSender.Listener {

    /**
     * Name of the file whose loading progress is observed
     */
    private var fileName: String? = null

    private val qualifier = StringQualifierFactory.createNamed("hc_sdk")

    /**
     * Resolved on first use with the hc_sdk qualifier, from getMenu() when this is a MenuSource,
     * otherwise from the global Koin.
     */
    private val uploadManager: MessagesSender by lazy(KoinPlatformTools.defaultLazyMode()) {
        if (this is MenuSource) {
            return@lazy getMenu().get<MessagesSender>(MessagesSender::class, qualifier, null)
        } else {
            return@lazy getKoin().get<MessagesSender>(MessagesSender::class, qualifier, null)
        }
    }

    /**
     * Generated once on first request, so every later getListenerId call returns the same id.
     */
    private val progressValue: Int by lazy { uploadManager.generateListenerId() }

    abstract fun setProgress(value: Float)

    abstract fun setLoading(isLoading: Boolean)

    //Listener Interface
    override fun onUploadFinished(name: String, success: Boolean) {
        unsubscribe()
    }

    override fun onProgressChanged(name: String, progress: Float) {
        setLoading(true)
        setProgress(progress)
        logDebug("LoadingDelegate", "wtf, progress? : " + progress * 100)
    }

    fun onFileChanged(content: ContentMeta?) {

        val name: String? = content?.fileName

        //Stop observing the previous file before switching to the new one
        uploadManager.unsubscribe(this)

        if(name == null) {
            setLoading(false)
            return
        }

        //Remember the current name so the upload can be cancelled later
        fileName = name

        val isUpload = uploadManager.isUploading(fileName)

        logDebug("LoadingDelegate", "isUpload: $isUpload")

        setLoading(isUpload)

        if (name == null) {
            logDebug("LoadingDelegate", "Can't subscribe. The fileName is null")
            return
        }

        if (isUpload) {
            uploadManager.subscribe(name, this)
            setLoading(true)
        }
    }

    fun cancelUpload() {
        uploadManager.cancelUpload(fileName)
        unsubscribe()
    }

    /**
     * Stopping cancels the running upload, not just the subscription.
     */
    fun onStop() {
        cancelUpload()
    }

    fun unsubscribe() {
        setLoading(false)
        uploadManager.unsubscribe(this)
    }

    override fun getListenerId(): Int {
        return progressValue
    }

    companion object
}
