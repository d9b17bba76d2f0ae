/*
 * A closed set of ten singleton kinds, each with a fixed integer id from 1 to 10.
 */
package com.synevik.library

internal sealed class Kind(val id: Int) {
    object Kind1 : Kind(1)
    object Kind2 : Kind(2)
    object Kind3 : Kind(3)
    object Kind4 : Kind(4)
    object Kind5 : Kind(5)
    object Kind6 : Kind(6)
    object Kind7 : Kind(7)
    object Kind8 : Kind(8)
    object Kind9 : Kind(9)
    object Kind10 : Kind(10)
}
