// Stand-in for the game's statistics server and the pay platform's sign-in info (servers that
// can't be had here). Run: java stubs/server/StubServer.java PORT APPID SECRET SIGN_INFO_JSON
// A POST to any path with the body access_token=T&data=D is checked for
// T == lowercase(APPID + "_" + md5(SECRET + D)); the path and D are printed with "ok" or
// "bad token", and the answer is 200 either way. A GET answers with the JSON file.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;

public class StubServer {
	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		String appId = args[1];
		String secret = args[2];
		byte[] signInfo = Files.readAllBytes(Paths.get(args[3]));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			try {
				if ("POST".equals(exchange.getRequestMethod())) {
					String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
					int split = body.indexOf("&data=");
					String token = split < 0 ? "" : body.substring("access_token=".length(), split);
					String data = split < 0 ? body : body.substring(split + "&data=".length());
					String expected = (appId + "_" + md5(secret + data)).toLowerCase();
					System.out.println(exchange.getRequestURI().getPath() + " " + data + " "
							+ (expected.equals(token) ? "ok" : "bad token"));
					answer(exchange, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
				} else {
					answer(exchange, "application/json; charset=utf-8", signInfo);
				}
			} catch (Exception e) {
				e.printStackTrace();
				exchange.close();
			}
		});
		server.start();
		System.out.println("stub server on 127.0.0.1:" + port);
	}

	private static void answer(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static String md5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
