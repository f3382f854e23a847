/*
 * Serves the files under stubs/promo-server, relative to the working directory, over HTTP on a
 * free loopback port, and publishes the base URL in the promo.server system property. One server
 * is shared by the whole JVM; it starts on the first call and is never stopped.
 */
package com.d.acuidade.visual;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * The promo server stand-in for tests and the start: serves the files of stubs/promo-server on
 * 127.0.0.1 and points the app at it.
 */
public class PromoServer {

	private static HttpServer server;

	/** Starts the server once; later calls keep it. */
	public static synchronized void serve() throws Exception {
		// Together with synchronized, this check ensures that only the first call binds a port.
		if (server != null) {
			return;
		}
		File root = new File("stubs/promo-server");
		// Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The request path is resolved under the root; for example, GET /a/b reads
			// stubs/promo-server/a/b. Directories and missing files get a 404, and a length of -1
			// sends it with no body.
			File file = new File(root, exchange.getRequestURI().getPath());
			boolean found = file.isFile();
			byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
			exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		// The trailing slash lets relative paths be appended directly.
		System.setProperty("promo.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}
}
