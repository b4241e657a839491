package app.update;

/**
 * What the check of the update server found: one of UpdatePanel's statuses, the message shown for it, and the
 * server's build.
 */
class UpdateCheckResult {
	/**
	 * Fields are set once; status holds one of UpdatePanel's status codes.
	 */
	final int status;
	final String message;
	final String build;

	UpdateCheckResult(int status, String message, String build) {
		this.status = status;
		this.message = message;
		this.build = build;
	}
}
