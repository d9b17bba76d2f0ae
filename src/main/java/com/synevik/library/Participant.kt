/*
 * Lists three participant roles: initial, receiver and other.
 */
package com.synevik.library

enum class Participant {
	INITIAL,

	RECEIVER,

	OTHER,
}
