package app.log;

import java.io.PrintStream;

/**
 * The one log of the tooling: debug lines are printed only once enabled, info and warnings go to
 * standard output, errors and exceptions to standard error.
 */
public final class Log {
	/**
	 * Off by default, so debug lines are dropped until setEnabled(true).
	 */
	private static boolean enabled;

	private Log() {
	}

	public static void setEnabled(boolean enabled) {
		Log.enabled = enabled;
	}

	/**
	 * The stream that plain program output, such as the unattended update's status lines, goes to.
	 */
	public static PrintStream out() {
		return System.out;
	}

	public static void debug(String message) {
		if (enabled) {
			out().println(message);
		}
	}

	public static void debug(Throwable e) {
		if (enabled) {
			e.printStackTrace(out());
		}
	}

	public static void debugException(Throwable e) {
		debug(e);
	}

	public static void info(String message) {
		out().println(message);
	}

	public static void infoException(Throwable e) {
		// Unlike exception() and error(Throwable), this stack trace goes to standard output.
		e.printStackTrace(out());
	}

	public static void warn(String message) {
		out().println("WARN " + message);
	}

	public static void error(String message) {
		System.err.println("ERROR " + message);
	}

	public static void error(Throwable e) {
		// printStackTrace() writes to standard error, like error(String).
		e.printStackTrace();
	}

	public static void exception(Throwable e) {
		e.printStackTrace();
	}

	public static void logException(Throwable e) {
		// Only the exception's string, without its stack trace.
		System.err.println("ERROR " + e);
	}
}
