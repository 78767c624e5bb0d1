package app.controls;

/**
 * All fields are final and set only in this constructor.
 */
public final class ControlItem {

    public final String title;
    public final String subtitle;
    public final ConnectionState target;
    public final BirdModel icon;
    public final o1.a_2 action;

    public ControlItem(final String titleIn, final String subtitleIn, final ConnectionState targetIn, final BirdModel iconIn, final o1.a_2 actionIn) {
        this.title = titleIn;
        this.subtitle = subtitleIn;
        this.target = targetIn;
        this.icon = iconIn;
        this.action = actionIn;
    }
}
