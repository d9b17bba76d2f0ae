package com.synevik.library

/**
 * The person a chat's header shows (its customer or agent): the user model.
 */
typealias ToolbarConfig = HcUserModel
