package com.synevik.library

/**
 * The backend id of an achievement, as the achievements list hands it on when a row is tapped.
 */
typealias ChallengeId = Int
