/*
 * A BaseNode holding a settable name; accept passes the node to visitor.visit with its static type
 * NamedItem.
 */
package com.synevik.library;

import androidx.annotation.NonNull;

public class NamedItem extends BaseNode {
    private String name;

    @Override
    public void accept(@NonNull NodeVisitor visitor) {
        visitor.visit(this);
    }

    public void setName(String name) {
        this.name = name;
    }
}
