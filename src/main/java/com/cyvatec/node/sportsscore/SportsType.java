/*
 * Enumerates the score layouts of sports feeds. from matches a type string to a constant name
 * ignoring case, and returns null for null or unmatched input.
 */
package com.cyvatec.node.sportsscore;

/** Mapping of different types of sports APIs */
public enum SportsType {

    AWAY_VS_HOME,

    HOME_VS_AWAY,

    COUNTRY_LEADER_BASED,

    TEAM_LEADER_BASED;

    public static SportsType from(String type) {

        for (SportsType sportsType : values()) {
            if (sportsType.name().equalsIgnoreCase(type)) {
                return sportsType;
            }
        }
        return null;
    }
}
