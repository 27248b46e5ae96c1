// Stand-in for TapjoyConnectCore of the Tapjoy SDK, which no registry serves. Not the real one: it
// reports nothing and only keeps the completed action ids.
package com.tapjoy;

import java.util.ArrayList;
import java.util.List;

public class TapjoyConnectCore {
    static TapjoyConnectCore sInstance;

    /** Action ids in the order actionComplete received them. */
    public final List<String> completedActions = new ArrayList<>();

    /** Null until TapjoyConnect.requestTapjoyConnect has run. */
    public static TapjoyConnectCore getInstance() {
        return sInstance;
    }

    public void actionComplete(String actionId) {
        completedActions.add(actionId);
    }
}
