package com.cyvatec.node.event;

import java.util.Comparator;

/**
 * A place as a social network lists it, e.g. a Facebook place.
 */
public class SocialVenue extends Place {

    /**
     * Sorts by name, ignoring case; venues without a name go last.
     */
    public static final Comparator<SocialVenue> comparator = new Comparator<SocialVenue>() {
        @Override
        public int compare(SocialVenue lhs, SocialVenue rhs) {
            String lhsName = lhs.getName();
            String rhsName = rhs.getName();
            if (lhsName == null) {
                return rhsName == null ? 0 : 1;
            }
            return rhsName == null ? -1 : lhsName.compareToIgnoreCase(rhsName);
        }
    };
}
