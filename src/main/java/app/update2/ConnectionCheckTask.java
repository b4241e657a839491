/*
 * Wraps a blocking reachability probe of one URL as an indeterminate progress task, whose result
 * isReachable reports once execute has run.
 */
package app.update2;

import java.net.URL;

import app.task.BaseTask;

// Task that checks the connection to a URL
class ConnectionCheckTask extends BaseTask {

	private URL url;
	private boolean reachable;
	
	public ConnectionCheckTask(URL url) {
		setTitle("Connecting to URL");
		setMessage("Connecting");
		this.url = url;
		this.reachable = false;
		setIndeterminate(true);
		setMaximum(-1);
		setProgress(0);		
	}

	public void execute() {
		// Stays false if execute never runs.
		reachable = UpdateServers.isReachable(url);
		done();
	}

	public void cancel() {
	}
	
	public boolean isReachable() {
		return reachable;
	}

}
