/*
 * BroadcastIntents holds one static Intent with action TYPE_EXTRA, shared by every caller that
 * fills its extras before broadcasting.
 */
package app.controls;

import android.content.Intent;

public abstract class BroadcastIntents {

    /**
     * Callers such as PairScreen put extras on this one object, so the extras from the last put
     * stay on it for every later sender.
     */
    public static final Intent typeExtraIntent          = new Intent("TYPE_EXTRA");
}
