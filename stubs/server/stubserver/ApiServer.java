/*
 * handle runs on each server's cached thread pool and picks one path per request. API POSTs over
 * plain http get 403. Over https, the form is parsed and route answers under the server's lock,
 * reading and changing the shared lists and maps and wrapping replies through success or failure.
 * Paths named in the seed's pages get that HTML, other PUT or POST bodies are kept in uploads by
 * path, and the rest go to serveFile. serveFile sends a stored upload, a generated APK zip or a
 * one-colour PNG, honours an open-ended Range from its start offset, and logs each request for
 * ranges and secureFiles; start must run before requests arrive, and stop shuts both servers.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replaces the app's server (its API hosts, image host, download host and web pages) with a small
 * server of the project's own. Every answer is computed from stubs/data/seed.json and from what the
 * app posts (comments, temporary users, bound users, feedback, uploaded avatars), kept in memory
 * until the server stops. stubs/hosts points the app's host names at the address it listens on.
 */
public final class ApiServer {

	/** The address stubs/hosts gives every host the app calls. */
	public static final String ADDRESS = "127.42.0.1";

	private final JSONObject seed;
	private final List<JSONObject> games = new ArrayList<JSONObject>();
	private final List<JSONObject> comments = new ArrayList<JSONObject>();
	private final List<JSONObject> users = new ArrayList<JSONObject>();
	/** temporary user id → android id / device id it was registered for. */
	private final Map<String, String> tempUsers = new HashMap<String, String>();
	/** temporary user id → id of the user it is bound to. */
	private final Map<String, String> bindings = new HashMap<String, String>();
	private final List<Map<String, String>> feedback = new ArrayList<Map<String, String>>();
	private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	private final List<String> ranges = new ArrayList<String>();
	private final List<String> secureFiles = new ArrayList<String>();
	private HttpServer http;
	private HttpsServer https;

	public ApiServer(File seedFile) throws IOException, JSONException {
		seed = new JSONObject(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8));
		addAll(games, seed.getJSONArray("games"));
		addAll(comments, seed.getJSONArray("comments"));
		addAll(users, seed.getJSONArray("users"));
	}

	/** The server over the project's seed file, found from the working directory. */
	public static ApiServer fromProject() throws IOException, JSONException {
		return new ApiServer(new File("stubs/data/seed.json"));
	}

	/**
	 * Listens on port 80 (http) and 443 (https, with the key store named by the system property
	 * stub.keystore, password stub.keystore.password).
	 */
	public synchronized void start() throws Exception {
		SSLContext ssl = SSLContext.getInstance("TLS");
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		char[] password = System.getProperty("stub.keystore.password", "changeit").toCharArray();
		InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-tls/server.p12"));
		try {
			keyStore.load(in, password);
		} finally {
			in.close();
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, password);
		ssl.init(kmf.getKeyManagers(), null, null);
		ssl.createSSLEngine();

		http = HttpServer.create(new InetSocketAddress(ADDRESS, 80), 0);
		https = HttpsServer.create(new InetSocketAddress(ADDRESS, 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		for (HttpServer server : new HttpServer[] { http, https }) {
			server.createContext("/", this::handle);
			server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
			server.start();
		}
	}

	public synchronized void stop() {
		if (http != null) {
			http.stop(0);
			https.stop(0);
			http = null;
			https = null;
		}
	}

	/** The file requests served so far: path, then the Range header or null. */
	public synchronized List<String> ranges() {
		return new ArrayList<String>(ranges);
	}

	/** The paths of the files served over https so far. */
	public synchronized List<String> secureFiles() {
		return new ArrayList<String>(secureFiles);
	}

	/** The feedback posted so far, each with its form fields. */
	public synchronized List<Map<String, String>> feedback() {
		return new ArrayList<Map<String, String>>(feedback);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			System.err.println("stub server: " + exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Host") + path);
			int api = path.indexOf("/index.php/api/");
			byte[] body = read(exchange.getRequestBody());
			if (api >= 0 && "POST".equals(exchange.getRequestMethod()) && !(exchange instanceof HttpsExchange)) {
				// the API takes its token and user data over https only
				send(exchange, 403, "text/plain", "https only".getBytes(StandardCharsets.UTF_8));
			} else if (api >= 0 && "POST".equals(exchange.getRequestMethod())) {
				Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
				JSONObject reply;
				synchronized (this) {
					reply = route(path.substring(api + "/index.php/api/".length()), form);
				}
				send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
			} else if (seed.getJSONObject("pages").has(path)) {
				send(exchange, 200, "text/html; charset=utf-8",
						seed.getJSONObject("pages").getString(path).getBytes(StandardCharsets.UTF_8));
			} else if ("PUT".equals(exchange.getRequestMethod()) || "POST".equals(exchange.getRequestMethod())) {
				synchronized (this) {
					uploads.put(path, body);
				}
				send(exchange, 200, "application/json", "{\"code\":200}".getBytes(StandardCharsets.UTF_8));
			} else {
				serveFile(exchange, path);
			}
		} catch (Exception e) {
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			exchange.close();
		}
	}

	private JSONObject route(String route, Map<String, String> p) throws JSONException {
		switch (route) {
		case "usertmp/register":
			return registerTempUser(p);
		case "user/check_tmp_user_is_bind":
			return success(new JSONObject().put("is_already_bind", bindings.containsKey(p.get("user_tmp_id"))));
		case "home/get_home_game_data": {
			List<JSONObject> home = new ArrayList<JSONObject>();
			for (JSONObject game : games) {
				if ("1".equals(game.optString("is_show_home"))) {
					home.add(game);
				}
			}
			return success(new JSONObject().put("list", array(home)).put("count", home.size()));
		}
		case "game/get_all_game_info":
			return gameInfo(p.get("packages"));
		case "config/get_all_configs": {
			JSONObject config = seed.getJSONObject("config");
			return success(new JSONObject().put("update_data", config.getJSONObject("update_data"))
					.put("is_show_home_download_buton", config.getBoolean("is_show_home_download_buton"))
					.put("is_show_channel", config.getString("is_show_channel")));
		}
		case "game/get_game_list":
			return page(filterGames(p, null), p, "list");
		case "game/get_new_games":
			return page(sorted(filterGames(p, null), "create_time"), p, "list");
		case "game/get_hot_games":
			return page(sorted(filterGames(p, null), "download_count_num"), p, "list");
		case "game/get_game_types":
			return gameTypes(p.get("app_type"));
		case "game/get_recommend_games":
			return page(filterGames(p, "recommend_game"), p, "hot_games");
		case "game/search": {
			List<JSONObject> found = new ArrayList<JSONObject>();
			String name = p.get("name") == null ? "" : p.get("name");
			for (JSONObject game : games) {
				if (game.getString("name").contains(name)) {
					found.add(game);
				}
			}
			return success(new JSONObject().put("list", array(found)).put("count", found.size()));
		}
		case "gift/get_gift_list":
			return page(list(seed.getJSONArray("gifts")), p, "list");
		case "news/get_news_types":
			return success(new JSONObject().put("news_types", seed.getJSONArray("news_types")));
		case "news/get_news_list": {
			List<JSONObject> news = new ArrayList<JSONObject>();
			for (JSONObject item : list(seed.getJSONArray("news"))) {
				if (p.get("news_type") == null || p.get("news_type").equals(item.getString("news_type"))) {
					news.add(newsItem(item));
				}
			}
			return page(news, p, "list");
		}
		case "news/get":
			for (JSONObject item : list(seed.getJSONArray("news"))) {
				if (item.getString("news_id").equals(p.get("id"))) {
					return success(new JSONObject().put("news", new JSONObject().put("news_id", item.getString("news_id"))
							.put("news_gamecode", item.getString("game_code")).put("content", item.getString("content"))));
				}
			}
			return failure("资讯不存在", "404");
		case "comment/get_game_comments": {
			List<JSONObject> found = comments(p.get("game_id"), p.get("comment_type"));
			return success(new JSONObject().put("list", array(found)).put("count", found.size()));
		}
		case "comment/insert":
			return insertComment(p);
		case "user/login":
			return login(p);
		case "user/binder_user":
			return bindUser(p);
		case "user/update_avatar": {
			JSONObject user = userBy("email", p.get("email"));
			if (user == null || p.get("avatar") == null) {
				return failure("用户不存在", "404");
			}
			user.put("avatar", p.get("avatar"));
			return success(new JSONObject().put("updated", true));
		}
		case "feedback/insert":
			if (p.get("content") == null || p.get("content").isEmpty()) {
				return failure("内容不能为空", "400");
			}
			feedback.add(p);
			return new JSONObject().put("status", "success");
		case "welcome/crack_game_welcome":
			return success(new JSONObject().put("welcome_data", seed.getJSONObject("config").getJSONObject("welcome_data")));
		case "update/crack_game_update":
			return success(new JSONObject().put("update_data", seed.getJSONObject("config").getJSONObject("crack_update_data")));
		default:
			return failure("unknown api " + route, "404");
		}
	}

	private JSONObject registerTempUser(Map<String, String> p) throws JSONException {
		String device = p.get("android_id") + "/" + p.get("devices_id");
		for (Map.Entry<String, String> entry : tempUsers.entrySet()) {
			if (entry.getValue().equals(device)) {
				return success(new JSONObject().put("is_have", true).put("user_tmp_id", entry.getKey())
						.put("is_already_bind", bindings.containsKey(entry.getKey())));
			}
		}
		String id = "tmp" + (tempUsers.size() + 1);
		tempUsers.put(id, device);
		return success(new JSONObject().put("is_have", false).put("create_success", true).put("user_tmp_id", id)
				.put("is_already_bind", false));
	}

	private JSONObject gameInfo(String packages) throws JSONException {
		JSONArray lists = new JSONArray();
		for (String name : (packages == null ? "" : packages).split(",")) {
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject game : games) {
				if (game.getString("game_package_name").equals(name.trim())) {
					JSONObject info = new JSONObject(game.toString());
					info.remove("comment_count");
					info.remove("is_show_home");
					info.remove("my_design_photos");
					found.add(info);
				}
			}
			if (!found.isEmpty()) {
				lists.put(array(found));
			}
		}
		return success(new JSONObject().put("list", lists).put("count", lists.length()));
	}

	private JSONObject gameTypes(String appType) throws JSONException {
		Map<String, Integer> counts = new java.util.LinkedHashMap<String, Integer>();
		for (JSONObject game : games) {
			if (game.getString("app_type").equals(appType)) {
				Integer count = counts.get(game.getString("game_type"));
				counts.put(game.getString("game_type"), count == null ? 1 : count + 1);
			}
		}
		JSONArray types = new JSONArray();
		int id = 0;
		for (Map.Entry<String, Integer> entry : counts.entrySet()) {
			types.put(new JSONObject().put("id", String.valueOf(++id)).put("type", entry.getKey())
					.put("count", entry.getValue()).put("icon", "http://cdn.example/types/" + appType + "_" + id + ".png"));
		}
		return success(new JSONObject().put("game_types", types));
	}

	/** Games of the posted app_type (and game_type when posted), those with flag "1" only when flag is set. */
	private List<JSONObject> filterGames(Map<String, String> p, String flag) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject game : games) {
			if ((p.get("app_type") == null || p.get("app_type").equals(game.getString("app_type")))
					&& (p.get("game_type") == null || p.get("game_type").equals(game.getString("game_type")))
					&& (flag == null || "1".equals(game.optString(flag)))) {
				JSONObject copy = new JSONObject(game.toString());
				copy.put("comment_count", comments(game.getString("id"), null).size());
				found.add(copy);
			}
		}
		return found;
	}

	/** Newest or largest first, by the numeric or date text of key. */
	private static List<JSONObject> sorted(List<JSONObject> items, final String key) {
		List<JSONObject> copy = new ArrayList<JSONObject>(items);
		Collections.sort(copy, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				String x = a.optString(key), y = b.optString(key);
				if (x.matches("\\d+") && y.matches("\\d+")) {
					return Long.compare(Long.parseLong(y), Long.parseLong(x));
				}
				return y.compareTo(x);
			}
		});
		return copy;
	}

	/** Page offset (0-based page index) of limit items, under key, with the total count. */
	private static JSONObject page(List<JSONObject> items, Map<String, String> p, String key) throws JSONException {
		int limit = number(p.get("limit"), 10), offset = number(p.get("offset"), 0);
		int from = Math.min(items.size(), Math.max(0, offset) * limit);
		int to = Math.min(items.size(), from + Math.max(0, limit));
		return success(new JSONObject().put(key, array(items.subList(from, to))).put("count", items.size()));
	}

	private JSONObject newsItem(JSONObject item) throws JSONException {
		JSONObject copy = new JSONObject(item.toString());
		copy.remove("content");
		copy.put("comment_count", comments(item.getString("id"), "5").size());
		return copy;
	}

	/** Comments on an item, newest first; all types when type is null. */
	private List<JSONObject> comments(String gameId, String type) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject comment : comments) {
			if (comment.getString("game_id").equals(gameId) && (type == null || comment.getString("comment_type").equals(type))) {
				found.add(0, comment);
			}
		}
		return found;
	}

	private JSONObject insertComment(Map<String, String> p) throws JSONException {
		JSONObject user = userBy("id", p.get("u_id"));
		if (user == null || p.get("game_id") == null || p.get("content") == null || p.get("content").trim().isEmpty()) {
			return failure("评论失败", "400");
		}
		JSONObject comment = new JSONObject().put("id", String.valueOf(comments.size() + 1)).put("u_id", p.get("u_id"))
				.put("game_id", p.get("game_id")).put("comment_type", p.get("comment_type") == null ? "0" : p.get("comment_type"))
				.put("create_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()))
				.put("address", "").put("platform", "android").put("content", p.get("content"))
				.put("nick_name", user.getString("nick_name")).put("support_num", "0").put("photo_ids", "")
				.put("video_ids", "").put("avatar", user.optString("avatar"));
		comments.add(comment);
		JSONObject data = new JSONObject(comment.toString());
		data.put("count", comments(p.get("game_id"), comment.getString("comment_type")).size());
		return success(data);
	}

	private JSONObject login(Map<String, String> p) throws JSONException {
		String login = p.get("login");
		JSONObject user = userBy("email", login);
		if (user == null) {
			user = userBy("phone_no", login);
		}
		if (user == null) {
			user = userBy("nick_name", login);
		}
		if (user == null || !user.getString("password").equals(p.get("password"))) {
			return failure("用户名或密码错误", "1001");
		}
		if (p.get("user_tmp_id") != null) {
			bindings.put(p.get("user_tmp_id"), user.getString("id"));
			user.put("user_tmp_id", p.get("user_tmp_id"));
		}
		JSONObject shown = new JSONObject(user.toString());
		shown.remove("password");
		return success(new JSONObject().put("user", shown).put("token", "token-" + user.getString("id"))
				.put("expire_time", "2099-01-01 00:00:00").put("cookie", new JSONArray().put("sid=" + user.getString("id"))));
	}

	private JSONObject bindUser(Map<String, String> p) throws JSONException {
		String email = p.get("email");
		if (email == null || p.get("password") == null || p.get("nickname") == null) {
			return failure("信息不完整", "400");
		}
		if (userBy("email", email) != null) {
			return failure("邮箱已被注册", "1002");
		}
		String id = String.valueOf(users.size() + 1);
		String tmp = p.get("user_tmp_id");
		JSONObject user = new JSONObject().put("id", id).put("phone_no", "").put("user_tmp_id", tmp == null ? "" : tmp)
				.put("email", email).put("password", p.get("password")).put("register_time", "2014-06-01 10:00:00")
				.put("age", "18").put("sex", "2").put("birth_date", "").put("nick_name", p.get("nickname"))
				.put("avatar", p.get("icon_url") == null ? "" : p.get("icon_url"));
		users.add(user);
		if (tmp != null) {
			bindings.put(tmp, id);
		}
		return success(new JSONObject().put("is_already_bind", true).put("user_id", id).put("user_tmp_id", tmp)
				.put("token", "token-" + id).put("email", email).put("nick_name", p.get("nickname"))
				.put("expire_time", "2099-01-01 00:00:00").put("cookie", new JSONArray().put("sid=" + id)));
	}

	private JSONObject userBy(String key, String value) throws JSONException {
		for (JSONObject user : users) {
			if (value != null && !value.isEmpty() && value.equals(user.optString(key))) {
				return user;
			}
		}
		return null;
	}

	/** Uploaded files as stored; other .apk paths a zip made from the path; anything else a PNG. */
	private void serveFile(HttpExchange exchange, String path) throws IOException {
		byte[] file;
		String type;
		synchronized (this) {
			file = uploads.get(path);
		}
		if (file != null) {
			type = "application/octet-stream";
		} else if (path.endsWith(".apk")) {
			file = apk(path);
			type = "application/vnd.android.package-archive";
		} else if (path.endsWith(".png") || path.endsWith(".jpg")) {
			file = png(path.hashCode());
			type = "image/png";
		} else {
			send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String range = exchange.getRequestHeaders().getFirst("Range");
		synchronized (this) {
			ranges.add(path + " " + range);
			if (exchange instanceof HttpsExchange) {
				secureFiles.add(path);
			}
		}
		int from = 0;
		if (range != null && range.matches("bytes=\\d+-")) {
			from = Integer.parseInt(range.substring(6, range.length() - 1));
			if (from >= file.length) {
				send(exchange, 416, "text/plain", new byte[0]);
				return;
			}
			exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (file.length - 1) + "/" + file.length);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(from > 0 ? 206 : 200, file.length - from);
		// sent as a slow network would, so a download can be paused on its way
		OutputStream out = exchange.getResponseBody();
		try {
			for (int at = from; at < file.length; at += 4096) {
				out.write(file, at, Math.min(4096, file.length - at));
				out.flush();
				Thread.sleep(path.endsWith(".apk") ? 10 : 0);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (IOException e) {
			// the client went away: a paused download
		}
		out.close();
	}

	/** A zip holding a manifest text naming the path, padded to a size that downloads in several reads. */
	private static byte[] apk(String path) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.setLevel(Deflater.NO_COMPRESSION);
		zip.putNextEntry(entry("AndroidManifest.xml"));
		zip.write(("<manifest package=\"" + path + "\"/>").getBytes(StandardCharsets.UTF_8));
		zip.putNextEntry(entry("classes.dex"));
		byte[] filler = new byte[200 * 1024];
		for (int i = 0; i < filler.length; i++) {
			filler[i] = (byte) (path.hashCode() >> (i % 24));
		}
		zip.write(filler);
		zip.close();
		return bytes.toByteArray();
	}

	/** A zip entry with a fixed time, so the same path always gives the same bytes. */
	private static ZipEntry entry(String name) {
		ZipEntry entry = new ZipEntry(name);
		entry.setTime(315532800000L);
		return entry;
	}

	/** A 48×48 PNG of one colour taken from seed. */
	private static byte[] png(int seed) throws IOException {
		int size = 48;
		byte[] raw = new byte[size * (1 + size * 3)];
		for (int y = 0; y < size; y++) {
			int row = y * (1 + size * 3);
			for (int x = 0; x < size; x++) {
				raw[row + 1 + x * 3] = (byte) (seed >> 16);
				raw[row + 2 + x * 3] = (byte) (seed >> 8);
				raw[row + 3 + x * 3] = (byte) seed;
			}
		}
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		java.util.zip.DeflaterOutputStream out = new java.util.zip.DeflaterOutputStream(zipped);
		out.write(raw);
		out.close();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(png, "IHDR", new byte[] { 0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0 });
		chunk(png, "IDAT", zipped.toByteArray());
		chunk(png, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
		out.write(int32(data.length));
		out.write(typeBytes);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(typeBytes);
		crc.update(data);
		out.write(int32((int) crc.getValue()));
	}

	private static byte[] int32(int value) {
		return new byte[] { (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value };
	}

	private static JSONObject success(JSONObject data) throws JSONException {
		return new JSONObject().put("status", "success").put("data", data);
	}

	private static JSONObject failure(String message, String code) throws JSONException {
		return new JSONObject().put("status", "fail").put("message", message).put("errorcode", code);
	}

	private static JSONArray array(List<JSONObject> items) {
		JSONArray array = new JSONArray();
		for (JSONObject item : items) {
			array.put(item);
		}
		return array;
	}

	private static List<JSONObject> list(JSONArray array) throws JSONException {
		List<JSONObject> items = new ArrayList<JSONObject>();
		addAll(items, array);
		return items;
	}

	private static void addAll(List<JSONObject> items, JSONArray array) throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			items.add(array.getJSONObject(i));
		}
	}

	private static int number(String text, int def) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return def;
		}
	}

	private static Map<String, String> parseForm(String body) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Runs the server until the process is stopped. */
	public static void main(String[] args) throws Exception {
		fromProject().start();
		System.out.println("stub server listening on " + ADDRESS + ":80 and :443");
		Thread.currentThread().join();
	}
}
