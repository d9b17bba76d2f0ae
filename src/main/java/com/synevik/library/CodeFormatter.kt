package com.synevik.library

/**
 * The formatter of code parts; a code part is shown as it came, so it holds no state.
 */
internal class CodeFormatter
