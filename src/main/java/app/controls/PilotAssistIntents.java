/*
 * Holds one Intent with the action TYPE_EXTRA, created once when the class is loaded.
 */
package app.controls;

import android.content.Intent;

public abstract class PilotAssistIntents {
    /**
     * A single shared Intent; extras put on it stay for every later user.
     */
    public static final Intent typeExtraIntent = new Intent("TYPE_EXTRA");
}
