package app.xml;

import java.io.File;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Parses an XML file or stream with the JDK's parser; the result is the document, whose
 * getRootElement() is its top element.
 */
public class XmlParser {

	public XmlElement parse(File file) throws Exception {
		return new XmlElement(newBuilder().parse(file));
	}

	public XmlElement parse(InputStream in) throws Exception {
		return new XmlElement(newBuilder().parse(in));
	}

	private static DocumentBuilder newBuilder() throws Exception {
		// A new factory and builder on each call, with the factory's default settings, so
		// namespaces are not resolved.
		return DocumentBuilderFactory.newInstance().newDocumentBuilder();
	}
}
