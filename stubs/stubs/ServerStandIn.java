package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the two servers the app calls, which cannot be reached from here: the vendor's
 * feedback form (www.app-vendor.example/AndroidUsers.php) and the online registration server
 * (www.registration.example/phoneIMEI.php). It listens on 127.0.0.1 and is reached as Java's
 * HTTP proxy (http.proxyHost, http.proxyPort), so the app's URLs stay as written.
 * Feedback calls are recorded and answered. As a licence server it always refuses, with an
 * error answer: 5 for a challenge number it was sent before, else 6.
 */
public class ServerStandIn {

	/** Mobile, Email and Product of each feedback call, in order. */
	public final List<Map<String, String>> feedback = new ArrayList<Map<String, String>>();
	private final Set<String> challenges = new HashSet<String>();
	private final HttpServer server;

	public ServerStandIn() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	/** Points Java's HTTP proxy setting at this stand-in. */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void answer(HttpExchange exchange) throws IOException {
		Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
		String path = exchange.getRequestURI().getPath();
		String body;
		int status = 200;
		if (path.endsWith("/AndroidUsers.php")) {
			Map<String, String> call = new LinkedHashMap<String, String>();
			for (String name : new String[] { "Mobile", "Email", "Product" })
				call.put(name, query.get(name));
			feedback.add(call);
			body = "Thank you for your feedback";
		} else if (path.endsWith("/phoneIMEI.php")) {
			body = "<error>" + (challenges.add(String.valueOf(query.get("challengeno"))) ? "6" : "5") + "</error>";
		} else {
			status = 404;
			body = "Not found";
		}
		byte[] bytes = body.getBytes(StandardCharsets.ISO_8859_1);
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static Map<String, String> parse(String rawQuery) throws UnsupportedEncodingException {
		Map<String, String> query = new LinkedHashMap<String, String>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "ISO-8859-1"));
			}
		}
		return query;
	}
}
