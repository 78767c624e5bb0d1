package app.controls;

import kotlin.jvm.functions.Function0;

/**
 * All fields are final and set only in this constructor.
 */
public final class ControlItem {

    public final String title;
    public final String subtitle;
    public final ConnectionState target;
    public final BirdType icon;
    public final Function0 action;

    public ControlItem(final String titleIn, final String subtitleIn, final ConnectionState targetIn, final BirdType iconIn, final Function0 actionIn) {
        this.title = titleIn;
        this.subtitle = subtitleIn;
        this.target = targetIn;
        this.icon = iconIn;
        this.action = actionIn;
    }
}
