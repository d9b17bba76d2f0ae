package com.synevik.library

import android.view.animation.DecelerateInterpolator

/** The easing of the trip screen's sliding panels: fast at first, slowing down at the end. */
class SlideInterpolator : DecelerateInterpolator()
