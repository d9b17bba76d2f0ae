/*
 * Renders a Node as a block by opening the block, recording the output length, rendering the
 * children, applying spans from that start offset, and then closing the block.
 */
package com.synevik.library;

public class RecordSerializer
implements NodeRenderer.NodeHandler<Node> {
    @Override
    public void visit(NodeRenderer renderer, Node node) {
        renderer.blockStart(node);
        // The length is captured before the children are rendered, so the spans start where the
        // children's output begins.
        int start = renderer.length();
        renderer.visitChildren(node);
        renderer.setSpans(node, start);
        renderer.blockEnd(node);
    }
}
