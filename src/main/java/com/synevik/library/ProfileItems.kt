/*
 * Holds three int ids with value equality; toString spells out the same fields a data class
 * prints.
 */
package com.synevik.library

data class ProfileItems(
    val textId: Int,
    val groupImage: Int,
    val actionImageId: Int
){
    override fun toString(): String {
        return "ProfileItems(textId=$textId, groupImage=$groupImage, actionImageId=$actionImageId)"
    }
}
