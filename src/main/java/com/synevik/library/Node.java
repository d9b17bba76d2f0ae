package com.synevik.library;

/**
 * A node of a parsed markdown document.
 */
public abstract class Node {
    public abstract void accept(NodeVisitor visitor);

    protected String attributesString() {
        return "";
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + attributesString() + "}";
    }
}
