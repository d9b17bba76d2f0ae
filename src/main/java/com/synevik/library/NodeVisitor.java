package com.synevik.library;

/**
 * Visits the markdown nodes by their type.
 */
public interface NodeVisitor {
    void visit(DestinationItem destinationItem);

    void visit(NamedItem namedItem);
}
