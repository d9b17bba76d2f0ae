/*
 * Holds a DeviceRequest as its read-only data property.
 */
package com.synevik.library

class DataWrapper(id: Int, val data: DeviceRequest)
