/*
 * Plain View with a context-only constructor and no added behaviour.
 */
package com.zalrivo.flyingapp;

import android.content.Context;
import android.view.View;

public final class ViewNavDrawer extends View {
    public ViewNavDrawer(Context context) {
        super(context, null, 0);
    }
}
