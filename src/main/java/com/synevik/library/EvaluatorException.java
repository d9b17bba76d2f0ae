package com.synevik.library;

/**
 * An Evaluator could not evaluate an event.
 */
public class EvaluatorException extends Exception {
    /**
     * Carries only a message and no cause.
     */
    public EvaluatorException(String message) {
        super(message);
    }
}
