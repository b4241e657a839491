package app.ide;

/**
 * An IDE a product installs into. The IDE itself is a folder: what the products need to know about
 * it is read from that folder's files, and what they install is written into it.
 */
public abstract class Ide {
	private final String name;

	/**
	 * Each subclass passes its own fixed name.
	 */
	protected Ide(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
