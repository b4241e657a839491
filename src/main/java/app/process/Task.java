package app.process;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts a main class in a separate Java process with this process's class path and the given
 * arguments, and hands each line of the process's standard output and error to the listener.
 */
public class Task {
	private Class<?> mainClass;
	private String[] arguments;
	private OutputListener outputListener;

	public void reset() {
		mainClass = null;
		arguments = new String[0];
		outputListener = null;
	}

	public void setMainClass(Class<?> mainClass) {
		this.mainClass = mainClass;
	}

	public void setArguments(String[] arguments) {
		this.arguments = arguments;
	}

	public void setOutputListener(OutputListener outputListener) {
		this.outputListener = outputListener;
	}

	/**
	 * Starts the process; with wait, returns once it has ended and all its output is handed on.
	 */
	public void start(boolean wait) {
		List<String> command = new ArrayList<String>();
		// Starts the same Java runtime with this process's class path, so the main class resolves.
		command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		command.add(mainClass.getName());
		command.addAll(Arrays.asList(arguments));
		try {
			// Output and error are read on separate threads; a process whose unread pipe fills up
			// would block.
			final Process process = new ProcessBuilder(command).start();
			Thread out = relay(process.getInputStream(), false);
			Thread err = relay(process.getErrorStream(), true);
			if (wait) {
				process.waitFor();
				// Joining the readers after waitFor makes sure every line is handed on before
				// returning.
				out.join();
				err.join();
			}
		}
		catch (Exception e) {
			if (outputListener != null) {
				outputListener.logError(e.toString());
			}
		}
	}

	private Thread relay(final InputStream in, final boolean error) {
		Thread thread = new Thread() {
			public void run() {
				try {
					BufferedReader reader = new BufferedReader(new InputStreamReader(in));
					for (String line = reader.readLine(); line != null; line = reader.readLine()) {
						// Lines are read even without a listener, so the process's pipe keeps
						// draining.
						if (outputListener == null) {
							continue;
						}
						if (error) {
							outputListener.logError(line);
						}
						else {
							outputListener.logMessage(line);
						}
					}
				}
				catch (IOException ignore) {
				}
			}
		};
		thread.start();
		return thread;
	}
}
