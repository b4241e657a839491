/*
 * A STAND-IN FOR THE UPDATE SERVER, for running and testing the update program on this machine.
 * It is not the real server: a small HTTP server (the JDK's com.sun.net.httpserver) on a loopback
 * port that serves the files of a data folder (stubs/data):
 *   /download/<name>.jsp?...   the entries of data/download/<name>.xml (server lists, patch
 *                              servers, version upgrades, IDE download links) whose attributes
 *                              match the query's parameters of the same name;
 *   anything else               the file of that path (the releases: info, manifest, files and
 *                              update library); a folder answers with an empty page.
 * "${base}" in an XML file is replaced by the stand-in's own address.
 * Start: java stubs/stub/UpdateServerStub.java [port (8090)] [data folder (stubs/data)]
 */
package stub;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class UpdateServerStub {
	private final HttpServer server;
	private final File data;

	public UpdateServerStub(int port, File data) throws IOException {
		this.data = data.getCanonicalFile();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** The address the stand-in answers at, e.g. http://127.0.0.1:8090 */
	public String getBase() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		UpdateServerStub stub = new UpdateServerStub(port, new File(args.length > 1 ? args[1] : "stubs/data"));
		stub.start();
		System.out.println("Update server stand-in at " + stub.getBase() + "/ serving " + stub.data);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			File file = new File(data, path.endsWith(".jsp") ? path.substring(0, path.length() - 4) + ".xml" : path).getCanonicalFile();
			byte[] body = null;
			if (!file.toPath().startsWith(data.toPath()) || !file.exists()) {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			if (file.isDirectory())
				body = new byte[0];
			else if (path.endsWith(".jsp"))
				body = select(file, query(exchange.getRequestURI().getRawQuery()));
			else
				body = Files.readAllBytes(file.toPath());
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			exchange.sendResponseHeaders(500, -1);
		}
		finally {
			exchange.close();
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> params = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0)
					params.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	/** The XML file, less the entries with an attribute that differs from the query's parameter of that name. */
	private byte[] select(File file, Map<String, String> params) throws Exception {
		String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("${base}", getBase());
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		Node entry = doc.getDocumentElement().getFirstChild();
		while (entry != null) {
			Node next = entry.getNextSibling();
			if (entry instanceof Element) {
				NamedNodeMap attrs = entry.getAttributes();
				for (int i = 0; i < attrs.getLength(); i++) {
					String wanted = params.get(attrs.item(i).getNodeName());
					if (wanted != null && !wanted.equals(attrs.item(i).getNodeValue())) {
						doc.getDocumentElement().removeChild(entry);
						break;
					}
				}
			}
			entry = next;
		}
		StringWriter out = new StringWriter();
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
		return out.toString().getBytes(StandardCharsets.UTF_8);
	}
}
