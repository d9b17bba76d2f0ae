package com.synevik.library;

import kotlin.jvm.internal.CallableReference;

/**
 * Constants of callable references (FunctionReference).
 */
final class Types {
    /**
     * Marks a reference with no bound receiver. Pass it as the receiver of unbound references.
     */
    static final Object NO_RECEIVER = CallableReference.NO_RECEIVER;

    private Types() {
    }
}
