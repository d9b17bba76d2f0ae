/*
 * Abstract dialog fragment base that adds nothing to BaseModel.
 */
package com.synevik.library

abstract class BaseDialogFragment : BaseModel()
