package com.synevik.library

/**
 * Every recorded name and value also goes through the ReservedKeys checks. createStore() wraps the
 * collected values in HttpHeaders.
 */
class NameValuePool @JvmOverloads constructor(size: Int = 8) :
    StringValuesBuilder(true, size) {

    override fun recordName(name: String) {
        super.recordName(name)
        ReservedKeys.instance.checkName(name)
    }

    override fun recordValue(value: String) {
        super.recordValue(value)
        ReservedKeys.instance.checkValue(value)
    }

    fun createStore(): Headers {
        return HttpHeaders(values())
    }
}
