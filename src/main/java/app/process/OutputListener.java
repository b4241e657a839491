package app.process;

/**
 * Receives each line that a task's process writes to its standard output or error.
 */
public interface OutputListener {
	/**
	 * Called from the task's reader threads, not the Swing event thread.
	 */
	public void logMessage(String line);
	public void logError(String line);
}
