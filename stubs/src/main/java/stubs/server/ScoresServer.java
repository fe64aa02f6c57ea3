// Stand-in for the game's scores / leaderboard and contest web servers, written for this project: a small local HTTP server (JDK only) that keeps scores in memory.
package stubs.server;

import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Serves, on 127.0.0.1:
 * <ul>
 * <li>POST /android/scoreToDBNew.php (form: status=postScore, deviceID, score, appName,
 * returnRank): keeps the device's latest score for the app; answers the rank (devices of that app
 * with a higher score + 1) when returnRank is "true", else "OK".</li>
 * <li>GET /leaderboards/showList/&lt;app&gt;/&lt;score&gt;/&lt;device&gt;/: an HTML table of the
 * app's scores, best first, with the given device marked.</li>
 * <li>POST /vegascontest (form keyed by status): status=isContestDay (deviceID) answers
 * "true|&lt;today&gt;|&lt;time left today&gt;" on a contest day, else "false|&lt;the latest past contest
 * day the device scored in, or empty&gt;"; status=sendScore (deviceID, date, score) keeps the device's
 * latest score for that day while it runs and answers its rank ("0" once the day is over);
 * status=getRank (deviceID, date) answers the device's rank that day, "0" if it has no score.
 * Contest days (yyyy-MM-dd) are given by setContestDays or after the port in main's args.</li>
 * </ul>
 * More protocols are added with {@link #createContext(String, HttpHandler)}.
 */
public class ScoresServer {

	public static final String SCORE_PATH = "/android/scoreToDBNew.php";
	public static final String LEADERBOARD_PATH = "/leaderboards/showList/";
	public static final String CONTEST_PATH = "/vegascontest";

	private final HttpServer server;
	/** app -> (device -> latest score), guarded by itself. */
	private final Map<String, Map<String, Long>> scores = new HashMap<String, Map<String, Long>>();
	/** contest day (yyyy-MM-dd) -> (device -> latest score); the contest days are its keys. Guarded by itself. */
	private final Map<String, Map<String, Long>> contests = new TreeMap<String, Map<String, Long>>();

	private ScoresServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		createContext(SCORE_PATH, this::handleScore);
		createContext(LEADERBOARD_PATH, this::handleLeaderboard);
		createContext(CONTEST_PATH, this::handleContest);
	}

	/** Starts on 127.0.0.1:port; port 0 picks any free port (see getPort()). */
	public static ScoresServer start(int port) throws IOException {
		ScoresServer s = new ScoresServer(port);
		s.server.start();
		return s;
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** "http://127.0.0.1:port", without a trailing slash. */
	public String getBaseUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	/** Adds a handler for a path prefix; an exception in it is answered with 500. */
	public HttpContext createContext(String path, HttpHandler handler) {
		return server.createContext(path, exchange -> {
			try {
				handler.handle(exchange);
			} catch (Exception e) {
				try {
					send(exchange, 500, "text/plain", "error: " + e);
				} catch (IOException | RuntimeException ignored) {
					// the answer was already under way
				}
			} finally {
				exchange.close();
			}
		});
	}

	// ---- score store ----

	/** Keeps the device's latest score for the app and returns its rank. */
	public int postScore(String app, String device, long score) {
		synchronized (scores) {
			scores.computeIfAbsent(app, k -> new HashMap<String, Long>()).put(device, score);
			return rankOf(app, score);
		}
	}

	/** Devices of the app with a higher score, plus one. */
	public int rankOf(String app, long score) {
		synchronized (scores) {
			int higher = 0;
			for (long s : scores.getOrDefault(app, Map.of()).values()) {
				if (s > score) {
					higher++;
				}
			}
			return higher + 1;
		}
	}

	/** The device's latest score for the app, or null. */
	public Long getScore(String app, String device) {
		synchronized (scores) {
			return scores.getOrDefault(app, Map.of()).get(device);
		}
	}

	/** The app's device -> score entries, best first (a copy). */
	public Map<String, Long> getScores(String app) {
		synchronized (scores) {
			List<Map.Entry<String, Long>> list = new ArrayList<Map.Entry<String, Long>>(scores.getOrDefault(app, Map.of()).entrySet());
			list.sort((a, b) -> {
				int c = Long.compare(b.getValue(), a.getValue());
				return c != 0 ? c : a.getKey().compareTo(b.getKey());
			});
			Map<String, Long> out = new LinkedHashMap<String, Long>();
			for (Map.Entry<String, Long> e : list) {
				out.put(e.getKey(), e.getValue());
			}
			return out;
		}
	}

	// ---- contest store ----

	/** Makes these days (yyyy-MM-dd) contest days. */
	public void setContestDays(String... days) {
		synchronized (contests) {
			for (String day : days) {
				contests.putIfAbsent(day, new HashMap<String, Long>());
			}
		}
	}

	/** Keeps the device's latest score for a contest day and returns its rank; 0 if no contest that day. */
	public int postContestScore(String day, String device, long score) {
		synchronized (contests) {
			Map<String, Long> entries = contests.get(day);
			if (entries == null) {
				return 0;
			}
			entries.put(device, score);
			return contestRank(day, device);
		}
	}

	/** The device's rank on a contest day, 0 if it has no score there. */
	public int contestRank(String day, String device) {
		synchronized (contests) {
			Map<String, Long> entries = contests.getOrDefault(day, Map.of());
			Long score = entries.get(device);
			if (score == null) {
				return 0;
			}
			int higher = 0;
			for (long s : entries.values()) {
				if (s > score) {
					higher++;
				}
			}
			return higher + 1;
		}
	}

	// ---- handlers ----

	private void handleContest(HttpExchange ex) throws IOException {
		Map<String, String> form = readForm(ex);
		String device = form.getOrDefault("deviceID", "");
		String day = form.getOrDefault("date", "");
		String today = LocalDate.now().toString();
		String answer;
		synchronized (contests) {
			switch (form.getOrDefault("status", "")) {
				case "isContestDay":
					if (contests.containsKey(today)) {
						long minutes = Duration.between(LocalDateTime.now(), LocalDate.now().plusDays(1).atStartOfDay()).toMinutes();
						answer = "true|" + today + "|" + (minutes / 60) + "h " + (minutes % 60) + "m";
					} else {
						String last = "";
						for (Map.Entry<String, Map<String, Long>> e : contests.entrySet()) {
							if (e.getKey().compareTo(today) < 0 && e.getValue().containsKey(device)) {
								last = e.getKey();
							}
						}
						answer = "false|" + last;
					}
					break;
				case "sendScore":
					try {
						answer = Integer.toString(day.equals(today) ? postContestScore(day, device, Long.parseLong(form.getOrDefault("score", "").trim())) : 0);
					} catch (NumberFormatException e) {
						send(ex, 400, "text/plain", "bad score");
						return;
					}
					break;
				case "getRank":
					answer = Integer.toString(contestRank(day, device));
					break;
				default:
					send(ex, 400, "text/plain", "need status=isContestDay, sendScore or getRank");
					return;
			}
		}
		send(ex, 200, "text/plain", answer);
	}

	private void handleScore(HttpExchange ex) throws IOException {
		if (!ex.getRequestURI().getPath().equals(SCORE_PATH)) {
			send(ex, 404, "text/plain", "not found");
			return;
		}
		if (!"POST".equals(ex.getRequestMethod())) {
			send(ex, 405, "text/plain", "POST only");
			return;
		}
		Map<String, String> form = readForm(ex);
		String device = form.get("deviceID");
		String app = form.get("appName");
		long score;
		try {
			score = Long.parseLong(form.getOrDefault("score", "").trim());
		} catch (NumberFormatException e) {
			send(ex, 400, "text/plain", "bad score");
			return;
		}
		if (!"postScore".equals(form.get("status")) || device == null || app == null) {
			send(ex, 400, "text/plain", "need status=postScore, deviceID, score, appName");
			return;
		}
		int rank = postScore(app, device, score);
		send(ex, 200, "text/plain", "true".equals(form.get("returnRank")) ? Integer.toString(rank) : "OK");
	}

	private void handleLeaderboard(HttpExchange ex) throws IOException {
		// <app>/<score>/<device>/
		String[] parts = ex.getRequestURI().getPath().substring(LEADERBOARD_PATH.length()).split("/");
		if (!"GET".equals(ex.getRequestMethod()) || parts.length != 3) {
			send(ex, 404, "text/plain", "use GET " + LEADERBOARD_PATH + "<app>/<score>/<device>/");
			return;
		}
		String app = parts[0];
		String device = parts[2];
		StringBuilder html = new StringBuilder();
		html.append("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>Leaderboard ").append(esc(app))
				.append("</title></head><body>\n<h1>Leaderboard: ").append(esc(app)).append("</h1>\n<p>Your score: ")
				.append(esc(parts[1])).append("</p>\n<table>\n<tr><th>Rank</th><th>Device</th><th>Score</th></tr>\n");
		for (Map.Entry<String, Long> e : getScores(app).entrySet()) {
			boolean me = e.getKey().equals(device);
			html.append(me ? "<tr class=\"me\" style=\"font-weight:bold\">" : "<tr>")
					.append("<td>").append(rankOf(app, e.getValue())).append("</td>")
					.append("<td>").append(esc(e.getKey())).append(me ? " (you)" : "").append("</td>")
					.append("<td>").append(e.getValue()).append("</td></tr>\n");
		}
		html.append("</table>\n</body></html>\n");
		send(ex, 200, "text/html; charset=utf-8", html.toString());
	}

	// ---- helpers, usable by handlers added later ----

	/** Form fields from the query string and an x-www-form-urlencoded body (body wins). */
	public static Map<String, String> readForm(HttpExchange ex) throws IOException {
		Map<String, String> out = new HashMap<String, String>();
		parseForm(ex.getRequestURI().getRawQuery(), out);
		try (InputStream in = ex.getRequestBody()) {
			parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), out);
		}
		return out;
	}

	private static void parseForm(String s, Map<String, String> out) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	public static void send(HttpExchange ex, int status, String contentType, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", contentType);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** Runs on the port in args[0] (default 8765), with the contest days in args[1..], until killed. */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		ScoresServer s = start(port);
		s.setContestDays(Arrays.copyOfRange(args, Math.min(1, args.length), args.length));
		System.out.println("Scores server on " + s.getBaseUrl() + "/ (POST " + SCORE_PATH + ", GET " + LEADERBOARD_PATH + "<app>/<score>/<device>/, POST " + CONTEST_PATH + ")");
	}
}
