/*
 * Holds final references to one control entry's title, subtitle, connection state, bird type and
 * action callback, and adds no behaviour of its own.
 */
package app.controls;

import kotlin.jvm.functions.Function0;

public final class ControlItem {

    public final String title;
    public final String subtitle;
    public final ConnectionState state;
    public final BirdType birdType;
    public final Function0 action;

    public ControlItem(final String title, final String subtitle, final ConnectionState state, final BirdType birdType, final Function0 action) {
        this.title = title;
        this.subtitle = subtitle;
        this.state = state;
        this.birdType = birdType;
        this.action = action;
    }
}
