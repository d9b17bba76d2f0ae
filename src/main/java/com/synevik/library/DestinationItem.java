/*
 * A Node holding a destination and a title that dispatches itself to a NodeVisitor and lists both
 * fields in its attribute string; the no-argument constructor leaves both null.
 */
package com.synevik.library;

public class DestinationItem
extends Node {
    private String destination;
    private String title;

    public DestinationItem() {
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    protected String attributesString() {
        // Null fields appear as the text null through string concatenation.
        return "destination=" + this.destination + ", title=" + this.title;
    }

    public String getDestination() {
        return this.destination;
    }

    public DestinationItem(String destination, String title) {
        this.destination = destination;
        this.title = title;
    }
}
