/*
 * Relays the validation task's output lines to the debug log with a tag, leaving empty lines
 * untagged; error lines go to the error log.
 */
package app.product;

import app.log.Log;
import app.process.OutputListener;

final class ValidationLogger
		implements OutputListener {
	public void logMessage(String line) {
		if (line == null || line.length() == 0) {
			Log.debug(line);
		}
		else {
			Log.debug("[validate- in] " + line);
		}
	}

	public void logError(String line) {
		Log.error("[validate-err] " + line);
	}


}
