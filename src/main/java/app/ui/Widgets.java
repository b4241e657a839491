package app.ui;

import javax.swing.JTextArea;
import javax.swing.UIManager;

import app.link.LinkLabel;

/**
 * The labels and texts of the update program's pages.
 */
public class Widgets {
	public static LinkLabel createLabel(String text) {
		return new LinkLabel(text);
	}

	/** A read-only text, wrapped at words, looking like a label. */
	public static JTextArea createTextArea(String text) {
		// Wraps at words to the area's width; not focusable, so tabbing skips it.
		JTextArea area = new JTextArea(text);
		area.setEditable(false);
		area.setFocusable(false);
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		area.setOpaque(false);
		area.setBorder(null);
		area.setFont(UIManager.getFont("Label.font"));
		return area;
	}

	public static JTextArea createEmptyTextArea() {
		// An empty area, to be filled later with setText.
		return createTextArea("");
	}
}
