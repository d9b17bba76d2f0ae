package com.synevik.library;

/**
 * Renders markdown nodes into text with spans; a NodeHandler renders one node type.
 */
public interface NodeRenderer {
    void blockStart(Node node);

    void blockEnd(Node node);

    int length();

    void visitChildren(Node node);

    void setSpans(Node node, int start);

    interface NodeHandler<N extends Node> {
        void visit(NodeRenderer renderer, N node);
    }
}
