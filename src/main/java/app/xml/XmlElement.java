package app.xml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One node of a parsed XML document: the document itself, an element or a text node.
 */
public class XmlElement {
	private final Node node;

	XmlElement(Node node) {
		this.node = node;
	}

	/**
	 * The top element of a parsed document.
	 */
	public XmlElement getRootElement() {
		// Only for the node XmlParser.parse returns; any other node throws ClassCastException.
		return new XmlElement(((Document) node).getDocumentElement());
	}

	/**
	 * The index-th child element with this name, or null.
	 */
	public XmlElement getChild(String name, int index) {
		List<XmlElement> children = children(name);
		// An index past the end gives null; a negative one makes get throw.
		return index < children.size() ? children.get(index) : null;
	}

	/**
	 * The child elements with this name, in document order.
	 */
	public Iterator<XmlElement> getChildren(String name) {
		return children(name).iterator();
	}

	private List<XmlElement> children(String name) {
		List<XmlElement> result = new ArrayList<XmlElement>();
		NodeList list = node.getChildNodes();
		for (int i = 0; i < list.getLength(); i++) {
			Node child = list.item(i);
			// Only element children count; names compare exactly, namespace prefix included.
			if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals(name)) {
				result.add(new XmlElement(child));
			}
		}
		return result;
	}

	/**
	 * The index-th content node (element or text), or null.
	 */
	public XmlElement getContent(int index) {
		NodeList list = node.getChildNodes();
		return index < list.getLength() ? new XmlElement(list.item(index)) : null;
	}

	/**
	 * The text this node holds.
	 */
	public String getValue() {
		return node.getTextContent();
	}

	public String getAttribute(String name) {
		return getAttribute(name, null);
	}

	public String getAttribute(String name, String defaultValue) {
		// Only for element nodes; the document or a text node throws ClassCastException.
		Element element = (Element) node;
		return element.hasAttribute(name) ? element.getAttribute(name) : defaultValue;
	}

	public boolean getBooleanAttribute(String name, boolean defaultValue) {
		String value = getAttribute(name, null);
		// Any value except a case-insensitive "true", even an empty one, gives false, not the
		// default.
		return value == null ? defaultValue : Boolean.parseBoolean(value);
	}

	public String toString() {
		return node.getNodeName();
	}
}
