package com.synevik.library

import com.obrerex.shared.data.api.response.UploadFileApi

internal class ImageRepositoryImpl(private val marketApi: CargofyApi) : ImageRepository {

    override suspend fun uploadImage(fileName: String?, bytes: ByteArray?): ApiResult<UploadFileApi.Data?> {
        val result = marketApi.uploadFile(fileName, bytes)
        return ApiResult(result.value?.data, result.error)
    }
}
