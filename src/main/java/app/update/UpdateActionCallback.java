/*
 * Passes on the upgrade chooser's outcome: cancelling starts the library download, and completing
 * moves the wizard to its next page.
 */
package app.update;

class UpdateActionCallback implements UpgradeCallback {
	final UpdateActionListener owner;

	UpdateActionCallback(UpdateActionListener owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel() {
		owner.owner.startDownload();
	}

	@Override
	public void onComplete() {
		owner.owner.callback.next();
	}
}
