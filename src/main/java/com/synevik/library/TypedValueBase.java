/*
 * Lets subclasses act as Kotlin function references by passing arity, receiver, owner, name,
 * signature and flags unchanged to FunctionReferenceImpl.
 */
package com.synevik.library;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Base of FunctionReference: Kotlin's own function reference.
 */
public class TypedValueBase extends FunctionReferenceImpl {
    public TypedValueBase(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
