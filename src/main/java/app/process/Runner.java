package app.process;

/**
 * Creates the tasks that run a main class in a separate Java process.
 */
public class Runner {
	private static final Runner instance = new Runner();

	public static Runner getInstance() {
		return instance;
	}

	/**
	 * A fresh Task each call, so one run's settings never carry into another.
	 */
	public Task createTask() {
		return new Task();
	}
}
