package com.synevik.library

/**
 * The send-locations use case, whose readable class is ConversationViewModel.
 */
typealias SendLocationsUseCase = ConversationViewModel
