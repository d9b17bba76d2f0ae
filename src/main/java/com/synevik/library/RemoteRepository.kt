/*
 * Wraps remote API calls for chats, messages, users, devices, applications and kbApi content in
 * suspend functions. Most of them run the request inside RetryUtils.retryIO and return either the
 * response or its unwrapped data field. Requests go through three injected clients: apiProduct
 * handles device registration and loading applications and departments, kbApi handles articles,
 * categories, search and ratings, and apiDevice handles the rest. The class keeps no state beyond
 * these clients, and none of its methods calls another.
 */
package com.synevik.library

import com.synevik.library.repository.remote.api.BotApi
import com.synevik.library.repository.remote.api.HcApi
import com.synevik.library.repository.remote.api.KbApi

class RemoteRepository(
    private val apiDevice: HcApi,
    //api product
    private val apiProduct: HcApi,
    private val kbApi: KbApi,
    private val botApi: BotApi
) {

    /**
     * Each auto and manual message tracking call sends only the message id. It returns nothing, so
     * the caller never sees the response.
     */
    suspend fun setAutoMessageClicked(messageId: Int) {
        RetryUtils.retryIO {
            apiDevice.setAutoMessageClickedAsync(messageId)
        }
    }

    suspend fun setAutoMessageOpened(messageId: Int) {
        RetryUtils.retryIO {
            apiDevice.openAutoMessageAsync(messageId)
        }
    }

    suspend fun setAutoMessageReplied(messageId: Int) {
        RetryUtils.retryIO {
            apiDevice.setAutoMessageRepliedAsync(messageId)
        }
    }

    suspend fun setManualMessageClicked(messageId: Int) {
        RetryUtils.retryIO {
            apiDevice.setManualMessageClickedAsync(messageId)
        }
    }

    suspend fun setManualMessageOpened(messageId: Int) {
        RetryUtils.retryIO {
            apiDevice.openManualMessageAsync(messageId)
        }
    }

    suspend fun setManualMessageReplied(messageId: Int) {
        RetryUtils.retryIO {
            apiDevice.setManualMessageRepliedAsync(messageId)
        }
    }

    /**
     * A positive existRateId updates that rating and repeats the id in the body. Zero or a
     * negative value creates a new rating. For example, article 12 with existRateId 7 goes to
     * updateRateKbArticleAsync(7, {article=12, type=rate, id=7}), while existRateId 0 goes to
     * rateKbArticleAsync({article=12, type=rate}).
     */
    suspend fun rateArticle(id: Int, rate: Int, existRateId: Int): RatingResponse {
        // Passes 3 to retryIO where most methods use its default; getKbArticlePreview passes 5.
        return RetryUtils.retryIO(3) {
            if (existRateId > 0) {
                kbApi.updateRateKbArticleAsync(
                    existRateId,
                    hashMapOf("article" to id, "type" to rate, "id" to existRateId)
                )
            } else {
                kbApi.rateKbArticleAsync(hashMapOf("article" to id, "type" to rate))
            }
        }
    }

    /**
     * rateChat and endChat share updateChatAsync and differ only in their single-key body.
     */
    suspend fun rateChat(chatId: Int, rating: Int) {
        RetryUtils.retryIO {
            apiDevice.updateChatAsync(chatId, hashMapOf("rating" to rating))
        }
    }

    suspend fun endChat(chatId: Int) {
        RetryUtils.retryIO {
            // Sends the status value 5 as given.
            apiDevice.updateChatAsync(chatId, hashMapOf("status" to 5))
        }
    }

    suspend fun updateUser(id: Int, body: DeviceRequest): Device {
        return RetryUtils.retryIO {
            apiDevice.updateUserAsync(id, body)
        }
    }

    suspend fun sendCustomerEvent(id: Int,eventName: String, eventData: Map<String, Any>):String{

        // The timestamp is taken once, before retrying, so every attempt sends the same
        // created_at.
        val data = hashMapOf(
            "name" to eventName,
            "created_at" to now.formatTimestamp(),
            "data" to eventData
        )

        RetryUtils.retryIO {
            // The event is nested as {data: [{attributes: {name, created_at, data}}]}, a
            // single-element array.
            apiDevice.customerEventAsync(id, hashMapOf("data" to arrayOf(hashMapOf("attributes" to data))))
        }

        // Returns the eventName passed in, not anything read from the response.
        return eventName
    }

    suspend fun getBroadcastChatMessages(
        broadcastId: Int,
        params: HashMap<String, Any>
    ): ChatMessages {

        return RetryUtils.retryIO {
            apiDevice.getBroadcastChatMessagesAsync(broadcastId, params)
        }
    }

    suspend fun readChat(chatId: Int, isBroadcast: Boolean) {
        RetryUtils.retryIO {
            // isBroadcast picks the broadcast read endpoint instead of the chat one, for the same
            // id.
            if (isBroadcast) {
                apiDevice.readBroadcastChatAsync(chatId)
            } else apiDevice.readChatAsync(chatId)
        }
    }

    suspend fun getKbCategories(): List<KbCategoryDto> {

        // .data is read after retryIO returns, so only the request itself is retried.
        return RetryUtils.retryIO {
            kbApi.getKbCategoriesAsync()
        }.data
    }

    suspend fun uploadFile(file: okhttp3.MultipartBody.Part): UploadedFile {
        // Runs once without RetryUtils, so the first failure reaches the caller.
        return apiDevice.uploadFileAsync(file)
    }

    suspend fun registerDevice(body: DeviceRequest): Device {
        return RetryUtils.retryIO {
            // Uses apiProduct, not apiDevice, like loadApplication and loadDepartments.
            apiProduct.registerDeviceAsync(body)
        }
    }

    suspend fun search(search: String): SearchResponse {
        return RetryUtils.retryIO {
            kbApi.searchKbArticlesAsync(hashMapOf("searchQuery" to search))
        }
    }

    suspend fun searchChatsAsync(params: HashMap<String, Any>): List<MessageSource> {

        return RetryUtils.retryIO {
            apiDevice.searchChatsAsync(params)
        }.data
    }

    suspend fun getBroadcastChat(broadcastId: Int): Chat {
        return RetryUtils.retryIO {
            apiDevice.getBroadcastChatAsync(broadcastId)
        }
    }

    suspend fun getChatMessages(chatId: Int, params: HashMap<String, Any>): ChatMessages {
        return RetryUtils.retryIO {
            apiDevice.getChatMessagesAsync(chatId, params)
        }
    }

    suspend fun getUnreadChatsCountAsync(): Int {
        return RetryUtils.retryIO {
            // Reduces the response to the nested data.count value.
            apiDevice.getUnreadChatsCountAsync()
        }.data.count
    }

    suspend fun getChat(chatId: Int): Chat {
        return RetryUtils.retryIO {
            apiDevice.getChatAsync(chatId)
        }
    }

    suspend fun logout() {
        RetryUtils.retryIO {
            apiDevice.logoutAsync()
        }
    }

    suspend fun getKbArticle(articleId: Int): KbItemDto {
        return RetryUtils.retryIO {
            kbApi.getKbArticleAsync(articleId)
        }.data
    }

    suspend fun pingOnline() {
        // A single attempt with no retry; any failure propagates to the caller.
        apiDevice.pingOnlineAsync()
    }

    suspend fun getKbArticlePreview(articleId: Int): KbArticlePreview {
        return RetryUtils.retryIO(5) {
            kbApi.getKbArticlePreviewAsync(articleId)
        }
    }

    suspend fun getKbCategory(id: Int): KbCategoryDto {
        return RetryUtils.retryIO {
            kbApi.getKbCategoryAsync(id)
        }.data

    }

    /**
     * Returns the whole Application2 response, while loadDepartments unwraps its data field.
     */
    suspend fun loadApplication(applicationId: Int): Application2 {
        return RetryUtils.retryIO {
            apiProduct.getApplicationAsync(applicationId)
        }
    }

    suspend fun loadDepartments(applicationId: Int): DepartmentsData {
        return RetryUtils.retryIO {
            apiProduct.loadDepartments(applicationId)
        }.data
    }
}
