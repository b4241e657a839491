package app.link;

import java.awt.Color;

import javax.swing.JEditorPane;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.html.HTMLEditorKit;

/**
 * A label of plain text (lines broken by '\n', wrapped to its width) in which the text of each link opens it
 * through the link handler.
 */
public class LinkLabel extends JEditorPane {
	private final String text;
	private Link[] links = new Link[0];
	private BrowserLinkHandler handler;
	private boolean underline;

	/**
	 * The text is fixed here; setLinks and setLinkHandler each re-render it.
	 */
	public LinkLabel(String text) {
		this.text = text;
		setEditorKit(new HTMLEditorKit());
		setEditable(false);
		setFocusable(false);
		setOpaque(false);
		setBorder(null);
		// Makes the HTML body use the component's font set below instead of the kit's own default.
		putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
		setFont(UIManager.getFont("Label.font"));
		addHyperlinkListener(e -> {
			// Clicks do nothing until a handler is set.
			if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && handler != null) {
				// The href is the link's index in links, as render() wrote it; setLinks
				// re-renders, so it matches the current array.
				int i = Integer.parseInt(e.getDescription());
				handler.open(links[i]);
			}
		});
		render();
	}

	/** The handler opening the links; underline: whether the links are drawn underlined. */
	public void setLinkHandler(BrowserLinkHandler handler, boolean underline) {
		this.handler = handler;
		this.underline = underline;
		render();
	}

	/** Each link takes the first place where its label is found in the text. */
	public void setLinks(Link[] links) {
		this.links = links;
		render();
	}

	private void render() {
		Color c = UIManager.getColor("Component.linkColor");
		// The look and feel's link color as #rrggbb with alpha masked off, e.g. 0xff2675bf gives
		// #2675bf.
		String color = c == null ? "#0645ad" : String.format("#%06x", c.getRGB() & 0xffffff);
		String style = "color:" + color + ";text-decoration:" + (underline ? "underline" : "none");
		StringBuilder html = new StringBuilder("<html><body>");
		int pos = 0;
		// Each pass links the earliest label found from pos, so every non-overlapping occurrence
		// of a label becomes a link.
		while (pos < text.length()) {
			// With no match, at stays at the end: the rest of the text is copied and the loop
			// stops.
			int at = text.length();
			int which = -1;
			for (int i = 0; i < links.length; i++) {
				int found = text.indexOf(links[i].getLabel(), pos);
				// The strict < lets the lower index win when two labels start at the same place.
				if (found >= 0 && found < at) {
					at = found;
					which = i;
				}
			}
			html.append(escape(text.substring(pos, at)));
			if (which < 0) {
				break;
			}
			html.append("<a href=\"").append(which).append("\" style=\"").append(style).append("\">")
					.append(escape(links[which].getLabel())).append("</a>");
			pos = at + links[which].getLabel().length();
		}
		setText(html.append("</body></html>").toString());
	}

	private static String escape(String s) {
		// & is replaced first so the entities added after it are not escaped twice; \n becomes
		// <br> because HTML ignores line breaks.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
	}
}
