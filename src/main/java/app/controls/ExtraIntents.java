/*
 * Holds one shared Intent whose action is "TYPE_EXTRA".
 */
package app.controls;

import android.content.Intent;

public abstract class ExtraIntents {
    public static final Intent TYPE_EXTRA_INTENT = new Intent("TYPE_EXTRA");
}
