package app.task;

/**
 * A piece of work that TaskRunner runs in the background while a progress window shows its
 * title, message and progress. execute() calls done() when the work is over.
 */
public abstract class BaseTask {
	private String title;
	private String message;
	private boolean indeterminate;
	private int maximum;
	private int progress;
	private boolean finished;
	private Runnable doneListener;

	/**
	 * execute must end by calling done(), or TaskRunner's progress window stays open.
	 */
	public abstract void execute();

	public abstract void cancel();

	protected void done() {
		Runnable listener;
		// finished and the listener are read together under the lock; the listener then runs
		// outside it.
		synchronized (this) {
			finished = true;
			listener = doneListener;
		}
		// A task run without a window has no listener, so done() only marks it finished.
		if (listener != null)
			listener.run();
	}

	public synchronized boolean isDone() {
		return finished;
	}

	synchronized void setDoneListener(Runnable doneListener) {
		this.doneListener = doneListener;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isIndeterminate() {
		return indeterminate;
	}

	public void setIndeterminate(boolean indeterminate) {
		this.indeterminate = indeterminate;
	}

	public int getMaximum() {
		return maximum;
	}

	public void setMaximum(int maximum) {
		this.maximum = maximum;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}
}
