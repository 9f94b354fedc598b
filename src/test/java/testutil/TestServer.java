package testutil;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A server on 127.0.0.1 that records each request as "METHOD path body". A path answers with the
 * statuses planned for it in turn (the last one repeats; 0 answers 200 after a wait longer than
 * any client time-out), else 200, with the body served for it.
 */
public class TestServer implements AutoCloseable {
	private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
	private final Map<String, Deque<Integer>> plans = new ConcurrentHashMap<>();
	private final Map<String, String> bodies = new ConcurrentHashMap<>();
	private final HttpServer server;

	public TestServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			requests.add(exchange.getRequestMethod() + " " + path + " "
					+ new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			Deque<Integer> plan = plans.get(path);
			int status = plan == null ? 200 : plan.size() > 1 ? plan.poll() : plan.peek();
			if (status == 0) {
				try {
					Thread.sleep(7000);
				} catch (InterruptedException e) {
					return;
				}
				status = 200;
			}
			byte[] body = bodies.getOrDefault(path, "").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	public TestServer() throws IOException {
		this(0);
	}

	public static int freePort() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	public void plan(String path, Integer... statuses) {
		plans.put(path, new ArrayDeque<>(Arrays.asList(statuses)));
	}

	public void serve(String path, String body) {
		bodies.put(path, body);
	}

	/** The next request, or null when none comes within the given seconds. */
	public String next(int seconds) throws InterruptedException {
		return requests.poll(seconds, TimeUnit.SECONDS);
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
