package com.synevik.library

import androidx.lifecycle.ViewModel

/**
 * Named only by AppComponents (its class-keyed map); no screen asks for it. It takes what the
 * component hands it and does nothing with it.
 */
class MapScreenViewModel(
    analyticsTracker: AnalyticsTracker,
    router: Router,
) : ViewModel()
