/*
 * Declares two constants, DEFAULT and STRING, each with an empty body.
 */
package com.synevik.library;

public enum SerializationPolicy {
    DEFAULT {},
    STRING {},
    ;

}
