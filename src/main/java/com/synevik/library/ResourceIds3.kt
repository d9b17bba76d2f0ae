package com.synevik.library

import androidx.annotation.IdRes

/**
 * View ids of the chat SDK's layouts under the names its views look them up by.
 */
object ResourceIds3 {
    /** The frame of a message row that holds the message's content layout. */
    @IdRes val resIdN = R.id.hc_message_content_container
}
