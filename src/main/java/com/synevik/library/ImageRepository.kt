package com.synevik.library

import com.obrerex.shared.data.api.response.UploadFileApi

/** Uploads a photo or document file; ImageRepositoryImpl sends it to the backend. */
interface ImageRepository {
    suspend fun uploadImage(fileName: String?, bytes: ByteArray?): ApiResult<UploadFileApi.Data?>
}
