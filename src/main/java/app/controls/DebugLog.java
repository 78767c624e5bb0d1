/*
 * Static wrappers over android.util.Log that fix the tag, so callers pass only the message. The
 * class holds no state.
 */
package app.controls;

import android.util.Log;

/**
 * The app's debug log: each call writes one line to the Android log under the tag "FlyingApp".
 * The message-less calls mark an event of the flight controls (turn, back to centre, roll-up, stop).
 */
public final class DebugLog {
	private static final String TAG = "FlyingApp";

	/**
	 * The private constructor keeps the class from being instantiated outside itself.
	 */
	private DebugLog() {
	}

	public static void log(String message) {
		Log.d(TAG, message);
	}

	public static void logVerbose(String message) {
		Log.v(TAG, message);
	}

	public static void logInfo(String message) {
		Log.i(TAG, message);
	}

	public static void warn(String message) {
		Log.w(TAG, message);
	}

	public static void logError(String message) {
		Log.e(TAG, message);
	}

	/**
	 * Writes at error level exactly as logError does.
	 */
	public static void error(String message) {
		Log.e(TAG, message);
	}

	public static void onTurn() {
		Log.d(TAG, "turn");
	}

	/**
	 * Same output as onTurn, just as logCenter matches onCenter.
	 */
	public static void logTurn() {
		Log.d(TAG, "turn");
	}

	public static void onCenter() {
		Log.d(TAG, "centre");
	}

	public static void logCenter() {
		Log.d(TAG, "centre");
	}

	public static void rollingUp() {
		Log.d(TAG, "roll-up");
	}

	public static void stop() {
		Log.d(TAG, "stop");
	}

	/** The Android log is not buffered: nothing is left to write. */
	public static void flush() {
	}
}
