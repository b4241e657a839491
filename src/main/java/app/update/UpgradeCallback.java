package app.update;

/**
 * Told how the version-upgrade offer ended.
 */
interface UpgradeCallback {
	/**
	 * Neither is called when no key or server is found; the choices are enabled again instead.
	 */
	void onCancel();

	void onComplete();
}
