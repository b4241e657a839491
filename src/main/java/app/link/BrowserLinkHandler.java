package app.link;

import java.awt.Desktop;
import java.net.URI;

import app.log.Log;

/**
 * Opens links in the system's browser, through java.awt.Desktop where it can browse.
 */
public class BrowserLinkHandler {
	public void open(Link link) {
		// Without a desktop that can browse, the link is only logged, never opened.
		if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			Log.warn("No browser to open " + link.getUrl());
			return;
		}
		// A malformed address or a failing browser launch is only logged; nothing reaches the
		// caller.
		try {
			Desktop.getDesktop().browse(new URI(link.getUrl()));
		} catch (Exception ex) {
			Log.error(ex);
		}
	}
}
