/*
 * Stand-in for the vendor's web server (no such server can be reached here), for the tests and the start
 * command: a small HTTP server on 127.0.0.1 that serves the firmware list (Firmware/XFLY/firmwares.json), the
 * firmware file it lists (Firmware/<birdType>/<fileName>, an image whose bytes 336-338 hold the version and whose
 * SHA-256 the list gives), and the guide (Guide/GuideConfig_3.json, guide.css and the pages of each language).
 * The app's URLs name placeholder hosts; the system properties flyingapp.firmware.url and flyingapp.guide.url
 * point them here (see use()).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public final class StandInServer {
	private static final String[] LANGUAGES = {"fr", "en", "zh"};

	private final HttpServer http;
	private String version = "3.1.0";
	private String releaseNotes = "Vol plus stable.";
	private boolean corruptDownloads;
	private int requests;

	private StandInServer(HttpServer http) {
		this.http = http;
	}

	/** Starts a server on a free port of 127.0.0.1 and points the app's URLs at it. */
	public static StandInServer start() throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		StandInServer server = new StandInServer(http);
		http.createContext("/", server::handle);
		http.start();
		server.use();
		return server;
	}

	/** Points the app's placeholder hosts at this server. */
	public void use() {
		System.setProperty("flyingapp.firmware.url", url());
		System.setProperty("flyingapp.guide.url", url());
	}

	public void stop() {
		http.stop(0);
		System.clearProperty("flyingapp.firmware.url");
		System.clearProperty("flyingapp.guide.url");
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	/** The firmware version served from now on ("major.minor.patch"). */
	public void setFirmware(String version, String releaseNotes) {
		this.version = version;
		this.releaseNotes = releaseNotes;
	}

	/** From now on the firmware file comes with one byte changed, as after a bad transfer. */
	public void corruptDownloads() {
		corruptDownloads = true;
	}

	/** The number of requests served. */
	public int requests() {
		return requests;
	}

	/** The firmware image of a version: 4 kB of data with patch, minor and major at bytes 336, 337, 338. */
	public static byte[] firmwareImage(String version) {
		String[] parts = version.split("\\.");
		byte[] image = new byte[4096];
		new Random(version.hashCode()).nextBytes(image);
		image[336] = (byte) Integer.parseInt(parts[2]);
		image[337] = (byte) Integer.parseInt(parts[1]);
		image[338] = (byte) Integer.parseInt(parts[0]);
		return image;
	}

	private String firmwareFile() {
		return "XFLY_" + version.replace('.', '_') + ".bin";
	}

	private void handle(HttpExchange exchange) throws IOException {
		requests++;
		String path = exchange.getRequestURI().getPath();
		byte[] body = body(path);
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().add("Content-Type", path.endsWith(".json") ? "application/json"
				: path.endsWith(".css") ? "text/css" : path.endsWith(".html") ? "text/html" : "application/octet-stream");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private byte[] body(String path) {
		if (path.equals("/Firmware/XFLY/firmwares.json")) {
			return firmwareList().getBytes(StandardCharsets.UTF_8);
		}
		if (path.equals("/Firmware/XFLY/" + firmwareFile())) {
			byte[] image = firmwareImage(version);
			if (corruptDownloads) {
				image[100] ^= 0x5A;
			}
			return image;
		}
		if (path.equals("/Guide/GuideConfig_3.json")) {
			return guideConfig().getBytes(StandardCharsets.UTF_8);
		}
		if (path.equals("/Guide/guide.css")) {
			return "body { font-family: sans-serif; margin: 16px; }\n".getBytes(StandardCharsets.UTF_8);
		}
		if (path.startsWith("/Guide/") && path.endsWith(".html")) {
			String page = path.substring("/Guide/".length());
			for (String language : LANGUAGES) {
				if (page.startsWith(language + "/")) {
					return guidePage(language, page).getBytes(StandardCharsets.UTF_8);
				}
			}
		}
		return null;
	}

	private String firmwareList() {
		return "[{\"versionNumber\":\"" + version + "\",\"releaseDate\":\"2026-12-01\",\"birdType\":\"XFLY\","
				+ "\"mandatory\":false,\"releaseNotes\":\"" + releaseNotes + "\",\"hashCode\":\""
				+ sha256(firmwareImage(version)) + "\",\"fileName\":\"" + firmwareFile() + "\"}]";
	}

	private static String sha256(byte[] data) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Each language: a first page linking to both styles, then two pages of each style. */
	private String guideConfig() {
		StringBuilder json = new StringBuilder("{\"rootURL\":\"" + url() + "/Guide\",\"versionCode\":3,\"guideContent\":[");
		for (int l = 0; l < LANGUAGES.length; l++) {
			String language = LANGUAGES[l];
			json.append(l == 0 ? "" : ",").append("{\"language\":\"").append(language).append("\",\"page\":[")
					.append("{\"url\":\"").append(language).append('/').append(language).append("_Page0.html\",\"pageType\":\"html\"}");
			for (int style = 1; style <= 2; style++) {
				for (int page = 1; page <= 2; page++) {
					json.append(",{\"url\":\"").append(stylePage(language, style, page))
							.append("\",\"pageType\":\"html\",\"style\":\"style").append(style).append("\"}");
				}
			}
			json.append("]}");
		}
		return json.append("]}").toString();
	}

	private static String stylePage(String language, int style, int page) {
		return language + "/style" + style + "/" + language + "_style" + style + "_Page" + page + ".html";
	}

	private static String guidePage(String language, String page) {
		StringBuilder html = new StringBuilder("<html><head><link rel=\"stylesheet\" href=\"../guide.css\"></head><body><h1>")
				.append(page).append("</h1>");
		if (page.equals(language + "/" + language + "_Page0.html")) {
			html.append("<p><a href=\"birdstyle://style1\">Style 1</a></p><p><a href=\"birdstyle://style2\">Style 2</a></p>");
		}
		return html.append("</body></html>").toString();
	}
}
