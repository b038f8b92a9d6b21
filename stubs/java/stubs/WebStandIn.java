/*
 * Stand-in for the web sites the app reads (they cannot be reached from here): a small HTTP
 * server on 127.0.0.1 port 80 that answers http://HOST/PATH?QUERY with the file HOST/PATH?QUERY
 * of a site folder (a trailing '/' means index.html), and 404 when there is none. stubs/hosts maps
 * every host the app names to 127.0.0.1, so the app's own URLs reach it unchanged.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.nio.file.Files;

public class WebStandIn {
	// Kept in system properties, so test sandboxes that load this class apart share one server.
	private static final String FOLDER = "stubs.site.folder";
	private static final String RUNNING = "stubs.site.running";

	/** Starts serving the folder, once per JVM; a later call only changes the folder. */
	public static synchronized void start(File site) throws IOException {
		System.setProperty(FOLDER, site.getAbsolutePath());
		if (Boolean.getBoolean(RUNNING)) {
			return;
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", WebStandIn::answer);
		server.start();
		System.setProperty(RUNNING, "true");
	}

	/** The file that answers a request for this host and URI, or null when there is none. */
	private static File fileFor(String host, URI uri) {
		String name = host.toLowerCase().replaceAll(":\\d+$", "") + uri.getPath();
		if (name.endsWith("/")) {
			name += "index.html";
		}
		if (uri.getRawQuery() != null) {
			name += "?" + uri.getRawQuery();
		}
		File file = new File(System.getProperty(FOLDER), name);
		return file.isFile() ? file : null;
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String host = exchange.getRequestHeaders().getFirst("Host");
		File file = host == null ? null : fileFor(host, exchange.getRequestURI());
		byte[] body = file == null ? "not found".getBytes() : Files.readAllBytes(file.toPath());
		String type = file == null ? null : URLConnection.guessContentTypeFromName(file.getName().replaceAll("\\?.*", ""));
		exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
		exchange.sendResponseHeaders(file == null ? 404 : 200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
