/*
 * Probes a URL on a new thread while the caller waits up to the timeout; a caller that times out
 * gets false unless the probe already finished.
 */
package app.update2;

import java.net.URL;

// Running A Reachability Check Based On A Timeout
class ReachabilityCheck implements Runnable {
	
	private URL url;
	private long timeoutMillis;
	private boolean reachable = false;
	private boolean done = false;
	
	public ReachabilityCheck(URL url, long timeoutMillis) {
		this.url = url;
		this.timeoutMillis = timeoutMillis;
	}
	
	public boolean isReachable() {
		return reachable;
	}

	public boolean startAndWait() {
		new Thread(this).start();
		synchronized(this) {
			try {
				long end = System.currentTimeMillis() + timeoutMillis;
				// Wait may wake early, so left is recomputed from a fixed deadline: with 5000 ms,
				// a wake at 1200 ms waits 3800 more.
				for (long left = timeoutMillis; !done && left > 0; left = end - System.currentTimeMillis())
					this.wait(left);
			}
			catch (Exception e) {
				app.log.Log.debug(e);
			}
		}
		return isReachable();
	}
	
	public void run() {
		reachable = UpdateServers.isReachable(url);
		synchronized(this) {
			done = true;
			this.notifyAll();
		}
	}

}
