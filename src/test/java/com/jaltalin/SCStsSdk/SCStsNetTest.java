/*
 * Checks the order in which the shared statistics sender delivers queued messages, using local
 * test servers whose request logs show what reached them and when. Every test queues messages
 * aimed at server paths, resumes the sender, then reads requests back with a time limit; a null
 * result means nothing came in that time. The sender is one shared instance whose queue lives on
 * across tests, so awaitEmptyQueue reads that private list by reflection and fails if anything is
 * still waiting.
 */
package com.jaltalin.SCStsSdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.TestServer;

/**
 * The sender's queue rules. Each test pauses the sender, queues its messages, then resumes it,
 * and keeps its servers open until the queue is empty, so that nothing is left for the next test.
 */
@RunWith(RobolectricTestRunner.class)
public class SCStsNetTest {
	private final SCStsNet net = SCStsNet.sharedInstance();

	@Before
	public void pauseSender() throws Exception {
		// Each test gets its own new temporary save directory, ending in a slash.
		SCStsGlobal.SAVE_FILE_PATH = Files.createTempDirectory("sts").toString() + "/";
		// Starting the thread and then pausing it lets a test queue all its messages first, so
		// their order is fixed before any is sent.
		net.startSendMsgThread();
		net.pause();
	}

	private void queue(String head, String msg, String url) {
		StrMessageData data = new StrMessageData();
		data.strType = head;
		data.strMsg = msg;
		data.strUrl = url;
		net.send(data);
	}

	/** Waits, at most 10 s, until the sender has had an answer for every queued message. */
	public static void awaitEmptyQueue() throws Exception {
		Field list = SCStsNet.class.getDeclaredField("m_msgList");
		list.setAccessible(true);
		List<?> queue = (List<?>) list.get(SCStsNet.sharedInstance());
		// Polls at most 100 times at 100 ms, which is the 10 s limit.
		for (int i = 0; i < 100 && !queue.isEmpty(); i++) {
			Thread.sleep(100);
		}
		assertTrue("messages left in the statistics queue", queue.isEmpty());
	}

	private static String path(String request) {
		// Request lines read like "POST /path body", so element 1 is the path.
		return request.split(" ")[1];
	}

	@Test
	public void shortHeadOrBodyIsDropped() throws Exception {
		try (TestServer server = new TestServer()) {
			queue("ab", "{\"a\":1}", server.url("/head"));
			queue("abc", "{}", server.url("/body"));
			queue("abc", "{\"a\":1}", server.url("/ok"));
			net.resume();
			// Only /ok arrives: the two-character head "ab" and the body "{}" are not sent, and
			// the null from next(2) shows nothing else came within 2 s.
			assertEquals("/ok", path(server.next(10)));
			assertNull(server.next(2));
			awaitEmptyQueue();
		}
	}

	@Test
	public void timeOutAnd404MoveTheMessageBehindTheOthers() throws Exception {
		try (TestServer server = new TestServer()) {
			server.plan("/slow", 0, 200);
			server.plan("/missing", 404, 200);
			queue("abc", "{\"n\":1}", server.url("/slow"));
			queue("abc", "{\"n\":2}", server.url("/missing"));
			queue("abc", "{\"n\":3}", server.url("/ok"));
			net.resume();
			// Both failing messages are tried once, then /ok is sent, and only after that are the
			// two retried, so a failed message goes behind the others.
			for (String expected : new String[] { "/slow", "/missing", "/ok", "/slow", "/missing" }) {
				assertEquals(expected, path(server.next(15)));
			}
			assertNull(server.next(2));
			awaitEmptyQueue();
		}
	}

	@Test
	public void otherErrorsKeepTheMessageFirstUntilTheServerAnswers() throws Exception {
		// Nothing listens on this port yet, so the first message fails until a server opens on it
		// later in the test.
		int port = TestServer.freePort();
		try (TestServer other = new TestServer()) {
			queue("abc", "{\"n\":1}", "http://127.0.0.1:" + port + "/down");
			queue("abc", "{\"n\":2}", other.url("/up"));
			net.resume();
			// Nothing reaches /up while the port is closed, because the failing message stays
			// ahead of it.
			assertNull(other.next(2));
			try (TestServer down = new TestServer(port)) {
				assertEquals("/down", path(down.next(10)));
				assertEquals("/up", path(other.next(10)));
				awaitEmptyQueue();
			}
		}
	}
}
