/*
 * A strategy whose isAllowed ignores the request and SDK and returns the constructor value.
 */
package com.synevik.library

internal class ConstantBooleanFilter(private val value: Boolean): SdkDependentStrategy() {

    override fun isAllowed(size: SessionRequest, sdk: SdkInfo?): Boolean = value
}
