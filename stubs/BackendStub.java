// Stand-in for the app's PHP backend and its SMS gateway, which can't be had here: a small server on 127.0.0.1,
// HTTPS on port 443 with the self-signed key in stubs/backend.p12 (password changeit), and plain HTTP on port 80
// for the gateway's /api/web2sms.php alone, that answers each *.php by its file name, whatever the host and
// folder, and serves the photos.
// Its data live in memory, seeded from stubs/data.txt. Run on its own: java stubs/BackendStub.java
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendStub {
	static final Path DIR = Paths.get("stubs");
	static HttpsServer server;
	static HttpServer plain;
	static Map<String, List<Map<String, String>>> tables;

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Backend stand-in listening on 127.0.0.1:443 (HTTPS) and 127.0.0.1:80 (HTTP)");
	}

	// Loads the seed data anew and starts the server if it is not running yet
	public static synchronized void start() throws Exception {
		tables = new LinkedHashMap<>();
		for (String line : Files.readAllLines(DIR.resolve("data.txt"))) {
			if (line.isBlank() || line.startsWith("#")) continue;
			String[] parts = line.split("\\|");
			Map<String, String> row = new LinkedHashMap<>();
			for (int i = 1; i < parts.length; i++) {
				int eq = parts[i].indexOf('=');
				row.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
			}
			rows(parts[0]).add(row);
		}
		if (server != null) return;
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(DIR.resolve("backend.p12"))) {
			keys.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, "changeit".toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(kmf.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", BackendStub::handle);
		server.start();
		plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
		plain.createContext("/api/web2sms.php", BackendStub::handle);
		plain.start();
	}

	public static synchronized List<Map<String, String>> rows(String table) {
		return tables.computeIfAbsent(table, t -> new ArrayList<>());
	}

	static synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String file = path.substring(path.lastIndexOf('/') + 1);
		byte[] body;
		String type = "application/json";
		try {
			if (file.endsWith(".php")) {
				Map<String, String> p = new LinkedHashMap<>();
				params(ex.getRequestURI().getRawQuery(), StandardCharsets.UTF_8, p);
				params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1), StandardCharsets.ISO_8859_1, p);
				Method m = BackendStub.class.getDeclaredMethod(file.substring(0, file.length() - 4), Map.class);
				body = json(m.invoke(null, p)).getBytes(StandardCharsets.US_ASCII);
			} else {
				// a photo: the folder doesn't matter, uploads first, then the files in stubs/
				Map<String, String> img = find("image", "name", file);
				body = img != null ? java.util.Base64.getMimeDecoder().decode(img.get("data")) : Files.readAllBytes(DIR.resolve(file));
				type = "application/octet-stream";
			}
		} catch (NoSuchMethodException | IOException e) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		} catch (Exception e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
			ex.close();
			return;
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	// Form or query params; a bare name counts as empty, and the last of a repeated name wins, as in PHP
	static void params(String s, Charset cs, Map<String, String> p) {
		if (s == null || s.isEmpty()) return;
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			p.put(URLDecoder.decode(k, cs), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), cs));
		}
	}

	static String json(Object o) {
		if (o == null) return "null";
		if (o instanceof Number) return o.toString();
		if (o instanceof Map) {
			StringBuilder sb = new StringBuilder("{");
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet())
				sb.append(sb.length() > 1 ? "," : "").append(json(e.getKey())).append(':').append(json(e.getValue()));
			return sb.append('}').toString();
		}
		if (o instanceof List) {
			StringBuilder sb = new StringBuilder("[");
			for (Object e : (List<?>) o) sb.append(sb.length() > 1 ? "," : "").append(json(e));
			return sb.append(']').toString();
		}
		StringBuilder sb = new StringBuilder("\"");
		for (char c : o.toString().toCharArray())
			sb.append(c == '"' || c == '\\' ? "\\" + c : c < 32 || c > 126 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
		return sb.append('"').toString();
	}

	static Map<String, String> find(String table, String key, String value) {
		List<Map<String, String>> found = where(table, key, value);
		return found.isEmpty() ? null : found.get(0);
	}

	static List<Map<String, String>> where(String table, String key, String value) {
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> row : rows(table))
			if (Objects.equals(value, row.get(key))) found.add(row);
		return found;
	}

	// Stores an uploaded base64 photo under a new name and gives that name; the old name when none came
	static String photo(String image, String filename, String old) {
		if (image == null || image.isEmpty()) return old;
		Map<String, String> row = new LinkedHashMap<>();
		row.put("name", "up" + rows("image").size() + "_" + filename.replaceAll("[^A-Za-z0-9._]", ""));
		row.put("data", image);
		rows("image").add(row);
		return row.get("name");
	}

	// {key: 1, "products1": rows} when there are rows, else {key: 0}
	static Map<String, Object> reply(String key, List<?> rows) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put(key, rows.isEmpty() ? 0 : 1);
		if (!rows.isEmpty()) r.put("products1", rows);
		return r;
	}

	// Sets each field from its param, given as field, param, field, param...; a param that comes empty keeps the old value
	static void update(Map<String, String> row, Map<String, String> p, String... fieldsAndParams) {
		for (int i = 0; i < fieldsAndParams.length; i += 2) {
			String value = p.get(fieldsAndParams[i + 1]);
			if (value != null && !value.isEmpty()) row.put(fieldsAndParams[i], value);
		}
	}

	// Row copies with just the named fields, a missing one as null
	static Map<String, String> pick(Map<String, String> row, String... fields) {
		Map<String, String> r = new LinkedHashMap<>();
		for (String f : fields) r.put(f, row.get(f));
		return r;
	}

	// Login: the user's id and type for a known username and password
	static Object getuser(Map<String, String> p) {
		List<Object> found = new ArrayList<>();
		for (Map<String, String> u : rows("user"))
			if (u.get("username").equals(p.get("username")) && u.get("password").equals(p.get("password")))
				found.add(pick(u, "u_id", "type"));
		return reply("code", found);
	}

	static Object getcountry(Map<String, String> p) {
		return reply("success1", rows("country"));
	}

	static Object geteducation(Map<String, String> p) {
		return reply("success1", rows("education"));
	}

	static Object getoccupation(Map<String, String> p) {
		return reply("success1", rows("occupation"));
	}

	static Object getbloodgrp(Map<String, String> p) {
		return reply("success1", rows("bloodgrp"));
	}

	// The rows of child that belong to the parent row of that name
	static Object byParentName(String parent, String nameField, String name, String idField, String child) {
		Map<String, String> row = find(parent, nameField, name);
		return reply("success1", row == null ? new ArrayList<>() : where(child, idField, row.get(idField)));
	}

	static Object getstate(Map<String, String> p) {
		return byParentName("country", "c_name", p.get("countrynames"), "c_id", "state");
	}

	static Object getcity(Map<String, String> p) {
		return byParentName("state", "s_name", p.get("statenames"), "s_id", "city");
	}

	static Object gettaluka(Map<String, String> p) {
		return byParentName("city", "city_name", p.get("citynames"), "city_id", "taluka");
	}

	static Object getvillage(Map<String, String> p) {
		return byParentName("taluka", "tal_name", p.get("talukanames"), "tal_id", "village");
	}

	// The same cascade keyed by the parent's id: 3 cities of a state, 4 talukas of a city, 5 villages of a taluka
	static Object getSpinnerData(Map<String, String> p) {
		switch (p.get("status")) {
		case "3":
			return reply("success1", where("city", "s_id", p.get("s_id")));
		case "4":
			return reply("success1", where("taluka", "city_id", p.get("city_id")));
		default:
			return reply("success1", where("village", "tal_id", p.get("tal_id")));
		}
	}

	// The user's family members
	static Object viewfamilymember(Map<String, String> p) {
		List<Object> found = new ArrayList<>();
		for (Map<String, String> m : where("member", "userid", p.get("userid")))
			found.add(pick(m, "member_id", "first_name", "filename", "is_married", "age"));
		return reply("success1", found);
	}

	// One of the user's family members: 1 fetch, 2 update, 3 delete
	static Object editmember(Map<String, String> p) {
		Map<String, String> m = find("member", "member_id", p.get("selectedid"));
		if (m == null || !m.get("userid").equals(p.get("userid"))) return reply("code", List.of());
		switch (p.get("status")) {
		case "1":
			return reply("code", List.of(pick(m, "first_name", "middle_name", "last_name", "mob_no", "is_married", "address1",
					"address2", "email_id", "education", "occupation", "date_of_marriage", "filename")));
		case "2":
			update(m, p, "first_name", "firstname", "middle_name", "middlename", "last_name", "lastname", "mob_no", "mobno",
					"is_married", "radioyn", "date_of_marriage", "seldate1", "address1", "address1", "address2", "address2",
					"education", "education", "occupation", "occupation", "email_id", "email");
			m.put("filename", photo(p.get("image"), p.get("filename"), m.get("filename")));
			return Map.of("code", 1);
		default:
			rows("member").remove(m);
			return Map.of("code", 1);
		}
	}

	// Member directory: status 8 gives one member's details (education and occupation by name), the others the
	// members of a state, city, taluka, village, education or occupation (4: all) whose first name holds the name
	static Object searchMembers(Map<String, String> p) {
		List<Object> found = new ArrayList<>();
		if (p.get("status").equals("8")) {
			for (Map<String, String> u : where("user", "u_id", p.get("u_id"))) {
				Map<String, String> r = pick(u, "u_id", "first_name", "middle_name", "last_name", "gender", "education", "DOB",
						"occupation", "mob_no", "email_id", "filename");
				r.put("education", lookupName("education", "edu_id", u.get("education"), "edu_name"));
				r.put("occupation", lookupName("occupation", "occ_id", u.get("occupation"), "occ_name"));
				found.add(r);
			}
			return reply("success1", found);
		}
		String field;
		switch (p.get("status")) {
		case "1": case "11": field = "state"; break;
		case "2": case "12": field = "city"; break;
		case "3": case "13": field = "taluka"; break;
		case "5": case "14": field = "village"; break;
		case "6": case "9": field = "education"; break;
		case "7": case "10": field = "occupation"; break;
		default: field = null;
		}
		String name = p.getOrDefault("name", "").toLowerCase();
		for (Map<String, String> u : rows("user"))
			if ((field == null || Objects.equals(p.get(field), u.get(field))) && u.get("first_name").toLowerCase().contains(name))
				found.add(pick(u, "u_id", "first_name", "last_name"));
		return reply("success1", found);
	}

	// SMS recipients: status 1 the members of a village, 2 those of a taluka
	static Object sendSms(Map<String, String> p) {
		String area = p.get("status").equals("1") ? "village" : "taluka";
		List<Object> found = new ArrayList<>();
		for (Map<String, String> u : where("user", area, p.get(area))) {
			Map<String, String> r = new LinkedHashMap<>();
			r.put("id", u.get("u_id"));
			r.put("fname", u.get("first_name"));
			r.put("lname", u.get("last_name"));
			r.put("mno", u.get("mob_no"));
			r.put(area, u.get(area));
			found.add(r);
		}
		return reply("success1", found);
	}

	// The SMS gateway: records each message with its number in the table sms; refuses (500) a number not of 10 digits
	static Object web2sms(Map<String, String> p) {
		if (!p.get("to").matches("[0-9]{10}")) throw new IllegalArgumentException("not a mobile number: " + p.get("to"));
		Map<String, String> r = new LinkedHashMap<>();
		r.put("to", p.get("to"));
		r.put("message", p.get("message"));
		rows("sms").add(r);
		return "sent";
	}

	// The user's own profile: 1 fetches it with the names of its areas, 2 updates it (keyed by u_id);
	// a value that comes empty (the hidden username and password, a date of birth and age not picked again) keeps the stored one
	static Object editMyInfo(Map<String, String> p) {
		if ("1".equals(p.get("status"))) {
			Map<String, String> u = find("user", "u_id", p.get("userid"));
			List<Object> found = new ArrayList<>();
			if (u != null) {
				Map<String, String> r = pick(u, "first_name", "middle_name", "last_name", "mob_no", "is_married", "address1",
						"address2", "email_id", "education", "occupation", "country", "state", "city", "taluka", "village",
						"date_of_marriage");
				r.put("blood_group", u.get("bloodgrp"));
				r.put("country_name", lookupName("country", "c_id", u.get("country"), "c_name"));
				r.put("state_name", lookupName("state", "s_id", u.get("state"), "s_name"));
				r.put("city_name", lookupName("city", "city_id", u.get("city"), "city_name"));
				r.put("taluka_name", lookupName("taluka", "tal_id", u.get("taluka"), "tal_name"));
				r.put("village_name", lookupName("village", "v_id", u.get("village"), "v_name"));
				found.add(r);
			}
			return reply("code", found);
		}
		Map<String, String> u = find("user", "u_id", p.get("u_id"));
		if (u == null) return reply("code", List.of());
		update(u, p, "first_name", "firstname", "middle_name", "middlename", "last_name", "lastname", "mob_no", "mobno",
				"email_id", "email", "address1", "address1", "address2", "address2", "gender", "radiomf", "is_married", "radioyn",
				"date_of_marriage", "seldate1", "bloodgrp", "bloodgrp", "education", "education", "occupation", "occupation",
				"country", "country", "state", "state", "city", "city", "taluka", "taluka", "village", "village",
				"username", "username", "password", "password", "DOB", "dob", "age", "age");
		return Map.of("code", 1);
	}

	// The matrimony profile's fields and the form params that carry them, as update() takes them
	static final String[] MATRIMONY = { "first_name", "firstname", "middle_name", "middlename", "last_name", "lastname",
			"gender", "radiomf", "DOB", "dob", "age", "age", "height", "height", "salary", "salary", "mob_no", "mobno",
			"email_id", "email", "address1", "address1", "address2", "address2", "bloodgrp", "bloodgrp", "education",
			"education", "occupation", "occupation", "state", "state", "city", "city", "taluka", "taluka", "village", "village" };

	// Matrimony registration: 1 a family member's data for the form, 5 is that person registered already,
	// 6 is that mobile number registered already, 2 a new profile (the uploaded photo, else the member's own)
	static Object matrimony(Map<String, String> p) {
		List<Object> found = new ArrayList<>();
		switch (p.get("status")) {
		case "1":
			for (Map<String, String> m : where("member", "userid", p.get("userid")))
				if (m.get("member_id").equals(p.get("selectedid")))
					found.add(pick(m, "first_name", "middle_name", "last_name", "mob_no", "DOB", "age", "bloodgrp_id", "education",
							"address1", "address2", "email_id", "occupation", "gender", "filename"));
			return reply("code", found);
		case "5":
			for (Map<String, String> m : rows("matrimony"))
				if (Objects.equals(m.get("first_name"), p.get("firstname")) && Objects.equals(m.get("middle_name"), p.get("middlename"))
						&& Objects.equals(m.get("last_name"), p.get("lastname")) && Objects.equals(m.get("DOB"), p.get("dob")))
					found.add(pick(m, "mat_id"));
			return reply("code", found);
		case "6":
			for (Map<String, String> m : where("matrimony", "mob_no", p.get("mobno")))
				found.add(pick(m, "mat_id"));
			return reply("code", found);
		default:
			Map<String, String> row = new LinkedHashMap<>();
			row.put("mat_id", String.valueOf(rows("matrimony").size() + 1));
			update(row, p, "userid", "userid", "memberid", "memberid", "filename", "filename");
			update(row, p, MATRIMONY);
			row.put("filename", photo(p.get("image"), p.get("filename"), row.get("filename")));
			rows("matrimony").add(row);
			found.add(pick(row, "mat_id"));
			return reply("code", found);
		}
	}

	// The name field of a lookup row found by its id, or null
	static String lookupName(String table, String idField, String id, String nameField) {
		Map<String, String> row = find(table, idField, id);
		return row == null ? null : row.get(nameField);
	}

	// Matrimony search: 7 the profiles of that gender with an age in fage..tage, 8 to 13 also of that state, city, taluka,
	// village, education or occupation; 14 one profile (mat_id) with its education and occupation as names
	static Object matrimony_search(Map<String, String> p) {
		List<Object> found = new ArrayList<>();
		if (p.get("status").equals("14")) {
			Map<String, String> m = find("matrimony", "mat_id", p.get("mat_id"));
			if (m != null) {
				Map<String, String> r = pick(m, "mat_id", "first_name", "middle_name", "last_name", "gender", "DOB", "age", "height",
						"salary", "education", "occupation", "mob_no", "email_id", "filename");
				r.put("education", lookupName("education", "edu_id", m.get("education"), "edu_name"));
				r.put("occupation", lookupName("occupation", "occ_id", m.get("occupation"), "occ_name"));
				found.add(r);
			}
			return reply("success1", found);
		}
		String by = new String[] {null, "state", "city", "taluka", "village", "education", "occupation"}[Integer.parseInt(p.get("status")) - 7];
		int from = Integer.parseInt(p.get("fage")), to = Integer.parseInt(p.get("tage"));
		for (Map<String, String> m : rows("matrimony")) {
			if (!Objects.equals(m.get("gender"), p.get("gender")) || m.get("age") == null) continue;
			int age = Integer.parseInt(m.get("age"));
			if (age >= from && age <= to && (by == null || Objects.equals(m.get(by), p.get(by))))
				found.add(pick(m, "mat_id", "first_name", "last_name", "age", "filename"));
		}
		return reply("success1", found);
	}

	// Editing one's matrimony profiles: 1 the user's profiles, 2 one of them for the form,
	// 3 its update (a field that comes empty keeps its value, and so does the photo)
	static Object editMatInfo(Map<String, String> p) {
		List<Object> found = new ArrayList<>();
		for (Map<String, String> m : where("matrimony", "userid", p.get("userid"))) {
			if (p.get("status").equals("1")) {
				found.add(pick(m, "mat_id", "first_name", "last_name"));
			} else if (p.get("status").equals("2") && m.get("mat_id").equals(p.get("selectedid"))) {
				Map<String, String> r = pick(m, "first_name", "middle_name", "last_name", "gender", "mob_no", "height", "salary",
						"address1", "address2", "email_id", "education", "occupation", "state", "city", "taluka", "village", "filename");
				r.put("blood_group", m.get("bloodgrp"));
				r.put("country", "1");
				r.put("country_name", lookupName("country", "c_id", "1", "c_name"));
				r.put("state_name", lookupName("state", "s_id", m.get("state"), "s_name"));
				r.put("city_name", lookupName("city", "city_id", m.get("city"), "city_name"));
				r.put("taluka_name", lookupName("taluka", "tal_id", m.get("taluka"), "tal_name"));
				r.put("village_name", lookupName("village", "v_id", m.get("village"), "v_name"));
				found.add(r);
			} else if (p.get("status").equals("3") && m.get("mat_id").equals(p.get("matid"))) {
				update(m, p, MATRIMONY);
				m.put("filename", photo(p.get("image"), p.get("filename"), m.get("filename")));
				found.add(pick(m, "mat_id"));
			}
		}
		return reply("code", found);
	}
}
