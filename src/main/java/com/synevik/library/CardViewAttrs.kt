/*
 * Exposes the HcOptRoundCardView styleable array and its attribute indices. @JvmField on an
 * object's properties makes them plain static fields, so Java code reads them without going
 * through INSTANCE or getters. The names here are the card's own; each value is the matching
 * R.styleable entry.
 */
package com.synevik.library

/**
 * The attributes of HcOptRoundCardView (res/values/chatkb.xml) under the names the card reads.
 */
object CardViewAttrs {
    /**
     * Pass this array to obtainStyledAttributes. Every other field is an index into the resulting
     * TypedArray, not an attribute id, so it only matches values read through this array.
     */
    @JvmField val OptRoundCardView: IntArray = R.styleable.HcOptRoundCardView
    @JvmField val backgroundColor = R.styleable.HcOptRoundCardView_hcCardBackgroundColor
    @JvmField val cornerRadius = R.styleable.HcOptRoundCardView_hcCornerRadius
    @JvmField val cardElevation = R.styleable.HcOptRoundCardView_hcCardElevation
    @JvmField val maxCardElevation = R.styleable.HcOptRoundCardView_hcMaxCardElevation
    @JvmField val useCompatPadding = R.styleable.HcOptRoundCardView_hcUseCompatPadding
    @JvmField val preventCornerOverlap = R.styleable.HcOptRoundCardView_hcPreventCornerOverlap
    /**
     * contentPadding and the four per-side paddings below are separate indices; the TypedArray
     * reader decides how they combine.
     */
    @JvmField val contentPadding = R.styleable.HcOptRoundCardView_hcContentPadding
    @JvmField val contentPaddingLeft = R.styleable.HcOptRoundCardView_hcContentPaddingLeft
    @JvmField val contentPaddingTop = R.styleable.HcOptRoundCardView_hcContentPaddingTop
    @JvmField val contentPaddingRight = R.styleable.HcOptRoundCardView_hcContentPaddingRight
    @JvmField val contentPaddingBottom = R.styleable.HcOptRoundCardView_hcContentPaddingBottom
    @JvmField val cornerTopLeft = R.styleable.HcOptRoundCardView_hcCornerTopLeft
    @JvmField val cornerTopRight = R.styleable.HcOptRoundCardView_hcCornerTopRight
    @JvmField val cornerBottomLeft = R.styleable.HcOptRoundCardView_hcCornerBottomLeft
    @JvmField val cornerBottomRight = R.styleable.HcOptRoundCardView_hcCornerBottomRight
    @JvmField val truncatedTopLeft = R.styleable.HcOptRoundCardView_hcTruncatedTopLeft
    @JvmField val truncatedTopRight = R.styleable.HcOptRoundCardView_hcTruncatedTopRight
    @JvmField val truncatedBottomLeft = R.styleable.HcOptRoundCardView_hcTruncatedBottomLeft
    @JvmField val truncatedBottomRight = R.styleable.HcOptRoundCardView_hcTruncatedBottomRight
}
