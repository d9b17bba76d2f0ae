/*
 * Maps a message JSON object to ResponseData in two passes. A Gson that reads Snooze values
 * through TimeDataDeserializer first maps the whole object. Then fields that can arrive in more
 * than one shape are read again by hand. Each later step overwrites only its own property on that
 * same model.
 */
package com.synevik.library.repository.remote.deserializers

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.synevik.library.MessageAttachment
import com.synevik.library.NBroadcast
import com.synevik.library.NFile
import com.synevik.library.ResponseData
import com.synevik.library.Snooze
import com.synevik.library.TechData
import com.synevik.library.getIntOrNull
import com.synevik.library.wrapInList
import java.lang.reflect.Type

class NMessageItemDeserializer : JsonDeserializer<ResponseData> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ResponseData {
        // A new Gson is built on every call instead of using the passed context, so the Snooze
        // adapter also covers nested fields in the first pass.
        val gson: Gson = GsonBuilder()
            .registerTypeAdapter(Snooze::class.java, TimeDataDeserializer())
            .create()

        val messageModel: ResponseData = gson.fromJson(json, ResponseData::class.java)
        val jsonObject = json.asJsonObject
        if (jsonObject.has("techData")) {
            val element = jsonObject["techData"]
            // An array-valued techData is skipped, keeping the first-pass value.
            if (!element.isJsonArray) {
                messageModel.techData = gson.fromJson(element, TechData::class.java)
            }
        }
        // A list or a single object both end up in files as a list, e.g. {"file":{...}} gives a
        // one-element list; a null or primitive value leaves files unchanged.
        if (jsonObject.has("file")) {
            val element = jsonObject["file"]
            if (element.isJsonArray) {
                messageModel.files = gson.fromJson(element, object : TypeToken<List<NFile?>?>() {}.type)
            } else if (element.isJsonObject) {
                messageModel.files = wrapInList(gson.fromJson<NFile>(element, NFile::class.java))
            }
        }
        // The flat fields are used only when no nested broadcast exists; any field for which
        // getIntOrNull yields null becomes 0.
        if (!jsonObject.has("broadcast") && jsonObject.has("broadcastId")) {
            try {
                val broadcastId = jsonObject.getIntOrNull("broadcastId") ?: 0
                val broadcastType = jsonObject.getIntOrNull("broadcastType") ?: 0
                val broadcastSendingType = jsonObject.getIntOrNull("broadcastSendingType") ?: 0
                val broadcastChat = jsonObject.getIntOrNull("broadcastChat") ?: 0

                messageModel.broadcast = NBroadcast(
                    broadcastId,
                    broadcastType,
                    broadcastSendingType,
                    broadcastChat
                )
            } catch (e: Exception) {
                // A failure only prints its trace, and broadcast keeps its first-pass value.
                e.printStackTrace()
            }
        }
        if (jsonObject.has("attachments")) {
            val element = jsonObject["attachments"]
            // As with techData, only a non-array value replaces the first-pass attachments.
            if (!element.isJsonArray) {
                messageModel.attachments = gson.fromJson<MessageAttachment>(
                    element,
                    MessageAttachment::class.java
                )
            }
        }
        return messageModel
    }
}
