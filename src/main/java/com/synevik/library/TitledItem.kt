/*
 * Contract for any item that exposes a read-only String label.
 */
package com.synevik.library

interface TitledItem {

    val label: String
}
