package com.synevik.library

/**
 * Immutable snapshot of three button visibilities and three dot alphas, with hand-written value
 * equality, hashing and text form.
 */
class UiElementsState(
    val buttonSkipVisibile: Boolean,
    val buttonGetStartedVisibile: Boolean,
    val buttonPrivacyPolicyVisible: Boolean,
    val dot1Alpha: Float,
    val dot2Alpha: Float,
    val dot3Alpha: Float,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiElementsState) return false

        if (buttonSkipVisibile != other.buttonSkipVisibile) return false
        if (buttonGetStartedVisibile != other.buttonGetStartedVisibile) return false
        if (buttonPrivacyPolicyVisible != other.buttonPrivacyPolicyVisible) return false
        // Floats are compared with compareTo, so NaN equals NaN and 0.0f differs from -0.0f; this
        // matches Float.hashCode below, so equal states hash equally.
        if (dot1Alpha.compareTo(other.dot1Alpha) != 0) return false
        if (dot2Alpha.compareTo(other.dot2Alpha) != 0) return false
        if (dot3Alpha.compareTo(other.dot3Alpha) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        // Booleans count as 1 or 0 and are folded in with a multiplier of 31; for example, only
        // buttonSkipVisibile true with all else false and zero alphas gives 1 followed by five
        // multiplications by 31.
        var result = if (buttonSkipVisibile) 1 else 0
        result = 31 * result + (if (buttonGetStartedVisibile) 1 else 0)
        result = 31 * result + (if (buttonPrivacyPolicyVisible) 1 else 0)
        result = 31 * result + dot1Alpha.hashCode()
        result = 31 * result + dot2Alpha.hashCode()
        result = 31 * result + dot3Alpha.hashCode()
        return result
    }

    /**
     * Lists every field in declaration order.
     */
    override fun toString(): String {
        return "UiElementsState(" +
                "buttonSkipVisibile=$buttonSkipVisibile, " +
                "buttonGetStartedVisibile=$buttonGetStartedVisibile, " +
                "buttonPrivacyPolicyVisible=$buttonPrivacyPolicyVisible, " +
                "dot1Alpha=$dot1Alpha, " +
                "dot2Alpha=$dot2Alpha, " +
                "dot3Alpha=$dot3Alpha)"
    }
}
