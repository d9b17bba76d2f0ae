/*
 * Gson-mapped chat bot parameters, including a list of id/value options and a path of strings.
 * Every field is nullable and defaults to null, so missing JSON keys stay null. The custom
 * toString forms keep log output readable.
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName

data class ChatBotParameters(
    @SerializedName("options")
    val options: List<ChatBotOption>? = null,
    @SerializedName("option")
    val option: String? = null,
    @SerializedName("workflow")
    val workflow: String? = null,
    @SerializedName("fieldType")
    val fieldType: String? = null,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("placeholder")
    val placeholder: String? = null,
    @SerializedName("path")
    val path: List<String>? = null
) {
    /**
     * One selectable option. Its fields are var, so reassigning them changes equals and hashCode,
     * for example while the option is stored in a set.
     */
    data class ChatBotOption(
        @SerializedName("id")
        var id: String,
        @SerializedName("value")
        var value: String
    ) {
        override fun toString(): String {
            return "Option(id=$id, value=$value)"
        }
    }

    /**
     * The label differs from the class name, so logs show NChatBotParameters.
     */
    override fun toString(): String {
        return "NChatBotParameters(" +
                "options=$options," +
                " option=$option," +
                " workflow=$workflow," +
                " fieldType=$fieldType," +
                " value=$value," +
                " placeholder=$placeholder," +
                " path=$path" +
                ")"
    }
}
