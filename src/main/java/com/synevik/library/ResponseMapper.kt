/*
 * Maps a response DTO to a model by copying its id and payload.
 */
package com.synevik.library

class ResponseMapper() {
    suspend fun map(response: ResponseDto): ResponseModel = ResponseModel(response.id, response.payload)
}
