/*
 * TypedValueBase subclass with no behavior of its own. The five-argument constructor fills the
 * owner slot with Types.NO_RECEIVER, while the six-argument one forwards the given referenceOwner
 * unchanged.
 */
package com.synevik.library;

public class FunctionReference extends TypedValueBase {

    public FunctionReference(
            int access, Class<?> clazz, String name, String descriptor, int anInt) {
        super(access, Types.NO_RECEIVER, clazz, name, descriptor, anInt);
    }

    public FunctionReference(
            int referenceKind,
            Object referenceOwner,
            Class<?> clazz,
            String name,
            String descriptor,
            int anInt) {
        super(referenceKind, referenceOwner, clazz, name, descriptor, anInt);
    }
}
