package com.cyvatec.node.tile;

/** This enum holds various types of Tiles supported in Node apps.*/
public enum TileType {

    EVENT,
    EVENT_CATEGORY,
    TRENDING,
    WEB;

    /**
     * Matches constant names without regard to case. Returns null for unknown or null input.
     */
    public static TileType from(String type) {
        for (TileType tileType : values()) {
            if (tileType.name().equalsIgnoreCase(type)) {
                return tileType;
            }
        }

        return null;
    }
}
