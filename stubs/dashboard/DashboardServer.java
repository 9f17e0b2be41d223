package dashboard;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ministry's dashboard API server, which can't be had: an HTTP server on loopback
 * that answers each path the app asks for from dashboard.json, shipped beside it, and keeps the
 * prayer requests posted to it. Point the app at it with the system property JSON reads.
 */
public class DashboardServer {

	private final HttpServer server;
	private final JSONObject data;
	private final List<Map<String, String>> prayerRequests = Collections
			.synchronizedList(new ArrayList<Map<String, String>>());

	private DashboardServer(JSONObject data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange);
			}
		});
		server.start();
	}

	/** Starts a server on a free loopback port with the shipped data. */
	public static DashboardServer start() throws Exception {
		InputStream in = DashboardServer.class.getResourceAsStream("dashboard.json");
		return new DashboardServer(new JSONObject(read(in)));
	}

	/** The base URL the app's paths are appended to. */
	public String url() {
		return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	/** The prayer requests posted so far, each with its name, email and message. */
	public List<Map<String, String>> prayerRequests() {
		return new ArrayList<Map<String, String>>(prayerRequests);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String body = read(exchange.getRequestBody());
		String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
		Object reply;
		try {
			reply = reply(path, body);
		} catch (Exception e) {
			reply = null;
		}
		byte[] bytes = (reply == null ? "{\"error\":\"not found\"}" : reply.toString()).getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/** The reply to a path, or null when there is none. */
	private Object reply(String[] path, String body) throws Exception {
		String name = path[0];
		if (path.length == 2 && (name.equals("vidcat") || name.equals("youthcat"))) {
			return new JSONObject().put("video_category",
					new JSONObject().put("videos", data.getJSONObject("videos").getJSONArray(path[1])));
		}
		if (path.length == 2 && name.equals("album")) {
			return new JSONObject().put("album",
					new JSONObject().put("photos", data.getJSONObject("photos").getJSONArray(path[1])));
		}
		if (path.length != 1) {
			return null;
		}
		if (name.equals("vidcats") || name.equals("youthcats")) {
			return new JSONObject().put("vidcategories", data.getJSONArray(name));
		}
		if (name.equals("schedule")) {
			return data.getJSONObject("schedule");
		}
		if (name.equals("prayer_request")) {
			prayerRequests.add(form(body));
			return new JSONObject().put("status", "received");
		}
		return new JSONObject().put(name, data.getJSONArray(name));
	}

	private static Map<String, String> form(String body) throws IOException {
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return fields;
	}

	private static String read(InputStream in) throws IOException {
		try {
			return new String(in.readAllBytes(), "UTF-8");
		} finally {
			in.close();
		}
	}
}
