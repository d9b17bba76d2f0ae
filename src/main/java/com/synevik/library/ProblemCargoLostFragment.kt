package com.synevik.library

/** Reporting that the cargo is lost asks for the same things as a driver not responding: the point, a comment and photos. */
typealias ProblemCargoLostFragment = TripProblemNotRespondingFragment
