package com.synevik.library

/** Reporting that the cargo does not fit asks for the same things as a driver not responding: the point, a comment and photos. */
typealias ProblemCargoNotFitFragment = TripProblemNotRespondingFragment
