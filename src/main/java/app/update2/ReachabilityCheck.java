package app.update2;

import java.net.URL;

// Running A Reachability Check Based On A Timeout
class ReachabilityCheck implements Runnable {
	
	private URL url;
	private long timeoutMillis;
	private boolean reachable = false;
	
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
				this.wait(timeoutMillis);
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
			this.notifyAll();
		}
	}

}
