package com.synevik.library

class ActionBuilder(count: Int) : BaseActionBuilder(true, count), FormBuilder {
    /**
     * Each call wraps the current value in a new ActionRequest.
     */
    override fun build(): FormBodyPart = ActionRequest(getValue())
}
