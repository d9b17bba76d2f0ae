package com.synevik.library

/** The answer of the article rating calls. */
typealias RatingResponse = NRatingResponse
