/*
 * Compares ControlItem values for sorting, with the rule chosen by kind once at construction.
 */
package app.controls;

import java.util.Comparator;

/**
 * Orders the bird list. Kind 3 sorts by connection state, the connected bird first, then the
 * detected ones, then the ones not found; any other kind sorts by name.
 */
public final class ItemComparator implements Comparator<ControlItem> {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(ControlItem first, ControlItem second) {
        switch (this.kind) {
            case 3:
                // ConnectionState is declared INTROUVABLE, DETECTE, CONNECTE: higher ordinals first.
                return Integer.compare(second.state.ordinal(), first.state.ordinal());
            default:
                // String.compareTo is case-sensitive, so uppercase titles sort before lowercase
                // ones, and a null title on either side throws.
                return first.title.compareTo(second.title);
        }
    }
}
