package layout.solver;

import android.widget.TextView;

import java.util.Arrays;

/**
 * Shows a formatted text: the format filled with the first count arguments.
 */
public final class StringFormatter {
	private StringFormatter() {
	}

	public static void setFormattedText(Object[] args, int count, String format, TextView view) {
		view.setText(String.format(format, Arrays.copyOf(args, count)));
	}
}
