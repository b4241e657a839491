package app.product;

import app.log.Log;
import app.process.OutputListener;

/**
 * Relays the validation task's output into this run's log, tagged as validation output.
 */
final class ValidationLogger
		implements OutputListener {
	public void logMessage(String string) {
		// Empty or null lines pass through untagged, so blank spacer lines stay blank.
		if (string == null || string.length() == 0) {
			Log.debug(string);
		}
		else {
			Log.debug("[validate- in] " + string);
		}
	}

	public void logError(String string) {
		Log.error("[validate-err] " + string);
	}


}
