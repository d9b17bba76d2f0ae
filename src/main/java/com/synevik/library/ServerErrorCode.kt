/*
 * Subclass of BaseListItem that passes the fixed value 19 to its constructor.
 */
package com.synevik.library

class ServerErrorCode : BaseListItem(19)
