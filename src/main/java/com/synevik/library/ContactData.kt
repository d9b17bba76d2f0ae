/*
 * Holds a contact's name, phone and a mutable selection flag, with equality and hashCode over all
 * three fields.
 */
package com.synevik.library

class ContactData(
    val name: String,
    val phone: String,
    var isSelected: Boolean
) {
    override fun toString(): String {
        return "ContactData(name=${name}, phone=${phone}, isSelected=${isSelected})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactData) return false

        if (name != other.name) return false
        if (phone != other.phone) return false
        // Because isSelected is mutable and part of equality and hashCode, changing it on an
        // instance used as a hash key or set element makes it unfindable.
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + if (isSelected) 1 else 0
        return result
    }
}
