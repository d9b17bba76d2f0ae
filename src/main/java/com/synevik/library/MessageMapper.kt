/*
 * Builds chat keyboard descriptors from bot requests or bot parameters, picks a trigger label and
 * an author string from message flags, and turns message text and files into ChatContent lists.
 * keyboardModeOf is the one mode decision shared by both keyboard builders. parseText then uses a
 * keyboard's mode to choose how the text is parsed, and stores the chosen source's text on the
 * message.
 */
package com.synevik.library

import com.synevik.library.ChatMessage.Keyboard.KeyboardMode
import com.synevik.library.ChatMessage.Trigger.TriggerType

abstract class MessageMapper {

    /**
     * Recognised type names map directly to a mode, and "dataCollectionReply" decides from the
     * value instead. Any other type, including null, falls back to the flags, with options taking
     * priority over block input: an unknown type with both flags set gives COLLECTION.
     */
    private fun keyboardModeOf(type: String?, hasOptions: Boolean, hasBlockInput: Boolean, value: String): KeyboardMode =
            when (type) {
                "string" -> KeyboardMode.STRING
                "url" -> KeyboardMode.URL
                "integer" -> KeyboardMode.INT
                "float" -> KeyboardMode.FLOAT
                "date" -> KeyboardMode.DATE
                "boolean" -> KeyboardMode.BOOLEAN
                "optionSelection" -> KeyboardMode.COLLECTION

                "dataCollectionReply" -> when {
                    // Only the exact lowercase strings count; "True" falls through to the date
                    // check.
                    value == "true" || value == "false" -> KeyboardMode.BOOLEAN
                    // The pattern expects four digits, a dash, two digits, a dash, two digits,
                    // then one separator character, hours:minutes and optional :seconds.
                    PatternMatcher("\\d{4}-\\d{2}-\\d{2}[T|\\s]\\d{2}:\\d{2}(?::\\d{2})?").matches(value) -> KeyboardMode.DATE
                    else -> KeyboardMode.NONE
                }

                else -> when {
                    hasOptions -> KeyboardMode.COLLECTION
                    hasBlockInput -> KeyboardMode.BLOCK_INPUT
                    else -> KeyboardMode.NONE
                }
            }

    /**
     * Mode here depends on the reply value alone, because the "dataCollectionReply" branch ignores
     * both flags; a null request gives null.
     */
    fun keyboardFromBotRequest(message: BotRequest.BotRequestBody?): ChatMessage.Keyboard? {
        if (message == null) return null
        val hasOptions = message.reply?.payload?.text != null
        // A missing reply, payload or value becomes an empty string, which is neither "true" nor
        // "false".
        val value = message.reply?.payload?.value ?: ""
        return ChatMessage.Keyboard(
                null,
                null,
                null,
                "",
                keyboardModeOf("dataCollectionReply", hasOptions, false, value),
                emptyList()
        )
    }

    /**
     * The value argument becomes the keyboard's value, while parameters.value drives the mode
     * choice; for example, a null fieldType with a default of "integer" gives INT.
     */
    fun keyboardFromBotParameters(parameters: ChatBotParameters?, value: String?, defaultFieldType: String?): ChatMessage.Keyboard? {
        if (parameters == null) return null
        val opts = parameters.options
        // options stays null when parameters.options is null, but an empty list maps to an empty
        // list.
        val options: List<ChatMessage.Option>? = opts?.map { ChatMessage.Option(it.id, it.value) }
        val placeholder = parameters.placeholder
        val path = parameters.path
        // An empty options list counts the same as a missing one.
        val hasOptions = opts.isNullOrEmpty().not()
        // A non-blank workflow acts as the block-input flag for types that are not recognised.
        val hasWorkflow = parameters.workflow.isNullOrBlank().not()
        // The parameters' own fieldType wins over the default when both are present.
        val fieldType = parameters.fieldType ?: defaultFieldType
        val mode = keyboardModeOf(fieldType, hasOptions, hasWorkflow, parameters.value ?: "")
        return ChatMessage.Keyboard(options, placeholder, path, value, mode, opts?.map { it.value })
    }

    /**
     * The flags are checked in a fixed priority and the first match wins: private beats
     * everything, the four support kinds also require isSupportInitiated, and unseen-resent beats
     * email reply. For example, isPrivate plus isProactive gives PRIVATE, and no matching flag
     * gives null.
     */
    fun parseMessageLabel(
            filterId: Int = -1,
            isPrivate: Boolean = false,
            isSupportInitiated: Boolean = false,
            isProactive: Boolean = false,
            isTargeted: Boolean = false,
            isManualChat: Boolean = false,
            isManualEmail: Boolean = false,
            isSentByEmailReply: Boolean = false,
            isUnseenResent: Boolean = false
    ): ChatMessage.Trigger? {
        return when {
            isPrivate -> ChatMessage.Trigger(filterId, TriggerType.PRIVATE)
            isSupportInitiated && isProactive -> ChatMessage.Trigger(filterId, TriggerType.PROACTIVE)
            isSupportInitiated && isTargeted -> ChatMessage.Trigger(filterId, TriggerType.TARGETED)
            isSupportInitiated && isManualChat -> ChatMessage.Trigger(filterId, TriggerType.MANUAL_CHAT)
            isSupportInitiated && isManualEmail -> ChatMessage.Trigger(filterId, TriggerType.MANUAL_EMAIL)
            isUnseenResent -> ChatMessage.Trigger(filterId, TriggerType.UNSEEN_RESENT)
            isSentByEmailReply -> ChatMessage.Trigger(filterId, TriggerType.SENT_BY_EMAIL_REPLY)
            else -> null
        }
    }

    /**
     * A null keyboard or any mode other than BOOLEAN or DATE uses RoleTextSource.
     */
    fun parseText(currentMessage: ChatMessage, text: String, role: String, descriptions: Map<String, String>?, keyboard: ChatMessage.Keyboard?): List<ChatContent> {
        val source: TextSource =
                when (keyboard?.mode) {
                    // Missing descriptions are replaced by an empty map.
                    KeyboardMode.BOOLEAN -> ReplacingTextParser(role, descriptions ?: emptyMap())
                    KeyboardMode.DATE -> TextSourceAlt(role)
                    else -> RoleTextSource(role)
                }
        val contents: List<ChatContent> = source.parse(text)
        // This mutates currentMessage as a side effect, and textOrDefault is read only after parse
        // has run on the same source.
        currentMessage.setRoleText(source.textOrDefault)
        return contents
    }

    /**
     * Who wrote a message, as the message list groups it: the customer for an own message, else the sender's kind,
     * an agent with its id when it has one (-1 for none); null when no sender flag is set.
     */
    fun buildAuthor(
            agentId: Int,
            isOwn: Boolean,
            isFromAgent: Boolean,
            isFromBot: Boolean,
            isFromCustomer: Boolean,
            isFromSystem: Boolean,
            isFromApi: Boolean,
            isBroadcast: Boolean,
            isFromWidget: Boolean
    ): String? = when {
        // These three flags win over every sender flag, so isOwn together with isFromAgent gives
        // "customer"; agentId 12 would otherwise give "agent 12".
        isOwn || isFromCustomer || isFromWidget -> "customer"
        isFromAgent -> if (agentId == -1) "agent" else "agent $agentId"
        // Among the remaining flags, bot is checked before broadcast, then api, then system.
        isFromBot -> "bot"
        isBroadcast -> "broadcast"
        isFromApi -> "api"
        isFromSystem -> "system"
        else -> null
    }

    /**
     * The result has one entry per file, in the same order: IMAGE files become a Quote of their
     * text and meta, and every other type is wrapped whole.
     */
    fun fileContents(files: List<ChatMessage.File2>): List<ChatContent> {
        return files.map {
            when (it.type) {
                ChatMessage.File2.FileType.IMAGE -> ChatContent.Quote(it.text, it.meta)
                else -> ChatContent.File2(it)
            }
        }
    }

}
