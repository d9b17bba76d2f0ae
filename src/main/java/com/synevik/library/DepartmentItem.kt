package com.synevik.library

/** A department the customer can pick for a new chat. */
data class DepartmentItem(val id: Int, val title: String, val isOnline: Boolean)
