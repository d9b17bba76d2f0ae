/*
 * Declares a contract of read-only values and setter functions with no bodies. Members are grouped
 * by letter, and each letter has a plain and a 0-suffixed member whose types and kinds vary.
 */
package com.synevik.library

interface Context2 {
    /**
     * An interface val only needs a getter, so an implementation may keep it in a field or work it
     * out on each read.
     */
    val stringA: String
    /**
     * No getter for this Double is declared, so implementations can't be read back through this
     * interface.
     */
    fun setDoubleA0(value: Double)
    /**
     * Takes no argument, and nothing here says what is reset.
     */
    fun resetB()
    val stringB0: String?
    val stringC: String
    fun setStringC0(value: String)
    val stringD: String?
    val stringD0: String?
    val doubleE: Double
    val stringE0: String
    val stringF: String?
    val stringF0: String?
    val stringG: String
    fun setBooleanG0(value: Boolean)
    val stringH: String?
    val stringH0: String?
    val stringI: String
    val stringI0: String?
    fun setStringJ(value: String?)
    val stringJ0: String
    val stringK: String?
    val stringK0: String?
    val stringL: String?
    val stringL0: String?
    val booleanM: Boolean
    /**
     * Booleans such as booleanM can be both read and set here, but only through separate members.
     */
    fun setBooleanM0(value: Boolean)
    val stringN: String
    val floatN0: Float
    val longO: Long
    fun setStringO0(value: String?)
    val stringP: String?
    fun setStringP0(value: String?)
    val booleanQ: Boolean
    val stringQ0: String?
    val stringR: String?
    val stringR0: String?
    fun setStringS(value: String?)
    val stringS0: String?
    val booleanT: Boolean
    val stringT0: String?
    val stringU: String?
    val stringU0: String?
    fun setStringV(value: String)
    val intV0: Int
    val stringW: String?
    val stringW0: String
    val stringX: String?
    val stringX0: String?
    val stringY: String?
    val stringY0: String?
    val stringZ: String?
    val stringZ0: String?
    fun setBooleanAltA(value: Boolean)
    /**
     * Non-null vals must always yield a value, while nullable ones such as stringAltD may yield
     * null.
     */
    val booleanAltA0: Boolean
    val intAltB: Int
    val doubleAltB0: Double
    val booleanAltC: Boolean
    val intAltC0: Int
    val stringAltD: String?
    val stringAltD0: String?
    fun setStringAltE(value: String)
    val stringAltE0: String?
    val stringAltF: String
    fun setLongAltF0(value: Long)
    val stringAltG: String?
    val stringAltG0: String?
    val stringAltH: String?
    val stringAltH0: String?
    val intAltI: Int
    fun setIntAltI0(value: Int)
    val stringAltJ: String?
    val booleanAltJ0: Boolean
    val stringAltK: String?
    val stringAltK0: String?
    val intAltL: Int
    val intAltL0: Int
    val stringAltM: String?
    fun setStringAltM0(value: String)
    val stringAltN: String?
    val booleanAltN0: Boolean
    val stringAltO: String?
    val stringAltO0: String?
    val intAltP: Int
    val intAltP0: Int
    val stringAltQ: String?
    val stringAltQ0: String?
    val stringAltR: String?
    val intAltR0: Int
    /**
     * Both AltS members are setters, so nothing of this letter can be read.
     */
    fun setBooleanAltS(value: Boolean)
    fun setBooleanAltS0(value: Boolean)
    val doubleAltT: Double
    /**
     * The only member that takes a StoredEntry; every other member uses a primitive or String.
     */
    fun setEntryAltT0(value: StoredEntry)
    fun setStringAltU(value: String?)
    val stringAltU0: String
    val stringAltV: String
    val stringAltV0: String?
    val stringAltW: String
    val intAltW0: Int
    val intAltX: Int
    val stringAltX0: String?
    val stringAltY: String
    fun setDoubleAltY0(value: Double)
    val intAltZ: Int
    val stringAltZ0: String?
}
