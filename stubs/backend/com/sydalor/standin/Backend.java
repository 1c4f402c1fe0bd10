/*
 * The backend stand-in for the PHP endpoints the app posts to (and_login_verify.php, header.php,
 * keyw_and_app_new.php, /android/andr_*.php ...). It serves HTTPS on 127.0.0.1:443 for every host
 * name in stubs/hosts, answers by the file name of the request path (the host and directory do not
 * matter), keeps its state in memory starting from stubs/data.json, and replies in the JSON shapes
 * the app's callers parse. The endpoint logic is in Endpoints, the state in State.
 */
package com.sydalor.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {

	private static Backend running;

	private final HttpsServer server;
	private final Endpoints endpoints = new Endpoints();
	private final Map<String, List<Map<String, String>>> posted = new LinkedHashMap<String, List<Map<String, String>>>();
	private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
	private volatile State state;

	/**
	 * Starts the stand-in once per JVM (key store from -Dstandin.keystore, default target/stand-in.jks;
	 * address from -Dstandin.address, default 127.0.0.1, the address stubs/hosts gives) and returns it.
	 */
	public static synchronized Backend start() {
		if (running == null) {
			try {
				running = new Backend(System.getProperty("standin.keystore", "target/stand-in.jks"), 443);
			} catch (Exception e) {
				throw new IllegalStateException("backend stand-in did not start", e);
			}
		}
		return running;
	}

	private Backend(String keystore, int port) throws Exception {
		reset();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keystore)) {
			ks.load(in, "stand-in".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, "stand-in".toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress(System.getProperty("standin.address", "127.0.0.1"), port), 50);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend-stand-in");
			t.setDaemon(true);
			return t;
		}));
		server.createContext("/", this::serve);
		server.start();
	}

	/** Reloads the starting state from the data file (-Dstandin.data, default stubs/data.json) and forgets the posted requests. */
	public synchronized void reset() {
		String file = System.getProperty("standin.data", "stubs/data.json");
		try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			state = gson.fromJson(in, State.class);
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + file, e);
		}
		synchronized (posted) {
			posted.clear();
		}
	}

	public synchronized State state() {
		return state;
	}

	public synchronized State.Member member(String id) {
		return state.member(id);
	}

	public synchronized State.Remitter remitter(String mobile) {
		return state.remitter(mobile);
	}

	/** The parameters of every request answered so far for a file name such as "keyw_and_app_new.php", oldest first. */
	public List<Map<String, String>> posted(String file) {
		synchronized (posted) {
			List<Map<String, String>> list = posted.get(file);
			return list == null ? Collections.<Map<String, String>>emptyList() : new ArrayList<Map<String, String>>(list);
		}
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String file = path.substring(path.lastIndexOf('/') + 1);
			Map<String, String> params = new LinkedHashMap<String, String>();
			String query = ex.getRequestURI().getRawQuery();
			if (query != null) {
				form(query, StandardCharsets.UTF_8, params);
			}
			byte[] body = read(ex.getRequestBody());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
				multipart(body, type, params);
			} else if (body.length > 0) {
				form(new String(body, StandardCharsets.ISO_8859_1), charset(type), params);
			}
			JsonObject reply;
			synchronized (this) {
				reply = endpoints.answer(state, file, params);
			}
			synchronized (posted) {
				List<Map<String, String>> list = posted.get(file);
				if (list == null) {
					posted.put(file, list = new ArrayList<Map<String, String>>());
				}
				list.add(params);
			}
			byte[] out = (reply == null ? "{\"message\":\"No such endpoint: " + file + "\"}" : gson.toJson(reply))
					.getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			ex.sendResponseHeaders(reply == null ? 404 : 200, out.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(out);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0; ) {
			buf.write(b, 0, n);
		}
		return buf.toByteArray();
	}

	private static Charset charset(String contentType) {
		Matcher m = Pattern.compile("charset=\"?([^\";]+)", Pattern.CASE_INSENSITIVE).matcher(contentType == null ? "" : contentType);
		try {
			return m.find() ? Charset.forName(m.group(1).trim()) : StandardCharsets.UTF_8;
		} catch (RuntimeException e) {
			return StandardCharsets.UTF_8;
		}
	}

	/** Decodes a=b&c=d; a repeated name keeps its last value, as PHP's $_POST does. */
	private static void form(String text, Charset cs, Map<String, String> into) throws UnsupportedEncodingException {
		// Unlike PHP's own parsing, a name ending in [] is not gathered into an array, and dots or
		// spaces in a name are not turned into underscores; each decoded name is kept exactly as
		// posted.
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, cs.name()), URLDecoder.decode(v, cs.name()));
		}
	}

	private static void multipart(byte[] body, String contentType, Map<String, String> into) {
		Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
		if (!bm.find()) {
			return;
		}
		String text = new String(body, StandardCharsets.ISO_8859_1);
		Pattern name = Pattern.compile("name=\"([^\"]*)\"");
		for (String part : text.split("--" + Pattern.quote(bm.group(1)))) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0) {
				continue;
			}
			Matcher nm = name.matcher(part.substring(0, split));
			if (!nm.find()) {
				continue;
			}
			String value = part.substring(split + 4);
			if (value.endsWith("\r\n")) {
				value = value.substring(0, value.length() - 2);
			}
			// Every part with a name, uploaded files included, lands in the same map as a string
			// decoded as UTF-8. PHP instead puts parts that carry a filename in $_FILES rather
			// than $_POST.
			into.put(nm.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
		}
	}
}
