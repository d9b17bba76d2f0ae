/*
 * Gives SearchFieldView's styleable array and its attribute indexes readable names, so code
 * reading a TypedArray uses these values instead of the R.styleable constants.
 */
package com.synevik.library

/**
 * The attributes of SearchFieldView (res/values/chatkb.xml) under the names the view reads.
 */
object SearchFieldAttrs {
    /**
     * Pass this array to obtainStyledAttributes; the indexes below are positions in it and are
     * valid only for the TypedArray it returns.
     */
    val styleable: IntArray = R.styleable.SearchFieldView
    val hint = R.styleable.SearchFieldView_hcHint
    val icon = R.styleable.SearchFieldView_hcIcon
    val iconLeft = R.styleable.SearchFieldView_hcIconLeft
    val iconRight = R.styleable.SearchFieldView_hcIconRight
    val text = R.styleable.SearchFieldView_hcText
    val imeOptions = R.styleable.SearchFieldView_hcImeOptions
    val iconTint = R.styleable.SearchFieldView_hcIconTint
    val textColor = R.styleable.SearchFieldView_hcTextColor
    val hintColor = R.styleable.SearchFieldView_hcHintColor
    val iconsVisibilityType = R.styleable.SearchFieldView_hcIconsVisibilityType
    val maxLines = R.styleable.SearchFieldView_hcMaxLines
    val inputType = R.styleable.SearchFieldView_hcInputType
    val maxLength = R.styleable.SearchFieldView_hcMaxLength
    val fontStyle = R.styleable.SearchFieldView_hcFontStyle
}
