package com.cyvatec.node.event;

public interface Anchorable {

    /**
     * Desired scroll position in list for this object.
     */
    int getPosition();

    /**
     * Whether the list should scroll to getPosition() for this object.
     */
    boolean shouldAnchor();

}
