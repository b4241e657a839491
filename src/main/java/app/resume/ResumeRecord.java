package app.resume;

/**
 * A file that an uncompleted update has already updated or deleted.
 */
public class ResumeRecord {
	private final String path;

	/**
	 * Created only inside app.resume, one for each line of the records file.
	 */
	ResumeRecord(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}
}
