/*
 * Handles nested conditional elements: startElement pushes a branch state, registering it as a
 * context listener when allowed, and endElement pops it, unregisters it, trims its event list and
 * passes the rest, with the ItemAdapter on top of the context's object stack, to the subclass's
 * processIfBody. Both callbacks act only while that adapter is active.
 */
package com.synevik.library;

import java.util.List;
import java.util.Stack;

import org.xml.sax.Attributes;

public abstract class IfActionHandler extends ConfigAction {

    Stack<IfBranchState> ifStack = new Stack<IfBranchState>();

    abstract void processIfBody(ItemAdapter actionAdapter, List<ListItem> body);

    @Override
    public void startElement(ConfigContext ec, String name, Attributes atts) throws ConfigActionException {
        if (!shouldProcess(ec)) {
            return;
        }
        IfBranchState ifState = new IfBranchState();
        if (ec.canAddListener()) {
            ec.addListener(ifState);
            ifState.listening = true;
        }
        ifStack.push(ifState);
    }

    @Override
    public void endElement(ConfigContext ec, String name) throws ConfigActionException {
        if (!shouldProcess(ec)) {
            return;
        }
        // A processed end with no processed start pops an empty Stack and throws
        // EmptyStackException.
        IfBranchState ifState = ifStack.pop();
        // States that never became listeners are popped and discarded.
        if (ifState.listening) {
            ec.removeListener(ifState);
            Object o = ec.peekObject();
            if (o instanceof ItemAdapter) {
                ItemAdapter actionAdapter = (ItemAdapter) o;
                List<ListItem> ifBody = ifState.events;
                trimIfMarkers(ifBody);
                processIfBody(actionAdapter, ifBody);
            } else {
                throw new IllegalStateException("Missing IfAction on top of stack");
            }
        }
    }

    void trimIfMarkers(List<ListItem> ifBody) {
        // drops the first and last recorded items without checking what they are
        ifBody.remove(0);
        // Needs at least two events; with fewer, List.remove throws IndexOutOfBoundsException.
        ifBody.remove(ifBody.size() - 1);
    }

    boolean shouldProcess(ConfigContext ec) {
        Object o = ec.peekObject();
        if (o instanceof ItemAdapter) {
            return ((ItemAdapter) o).isActive();
        } else {
            return false;
        }
    }
}
