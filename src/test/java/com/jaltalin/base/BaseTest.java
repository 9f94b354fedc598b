/*
 * Covers two shared helpers: the file manager's append, overwrite and clear cycle on a path whose
 * folders do not exist yet, and an HTTP POST that routes a 404 to the delegate's Error as a
 * FileNotFoundException and a normal answer to Success with its status code.
 */
package com.jaltalin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import testutil.TestServer;

public class BaseTest {

	@Test
	public void fileManagerAppendsReadsAndClears() throws Exception {
		SCFileManager files = SCFileManager.sharedInstance();
		String path = Files.createTempDirectory("files") + "/new/folder/cache";
		// Before the first save there is no file, and the read gives null rather than an empty
		// list.
		assertNull(files.readFile(path));
		files.saveFile(path, "one\r\n", true);
		files.saveFile(path, "two\r\n", true);
		// Lines come back without their "\r\n" endings.
		assertEquals(Arrays.asList("one", "two"), files.readFile(path));
		// With append false the earlier content is replaced, not extended.
		files.saveFile(path, "three", false);
		assertEquals(Arrays.asList("three"), files.readFile(path));
		files.clearFile(path);
		// Clearing empties the file but keeps it, so the read below gives an empty list instead of
		// null.
		assertTrue(files.IsFileExists(path));
		assertEquals(new ArrayList<String>(), files.readFile(path));
	}

	@Test
	public void httpPostHandsA404ToErrorAsFileNotFound() throws Exception {
		try (TestServer server = new TestServer()) {
			server.plan("/missing", 404);
			AtomicReference<Object> answer = new AtomicReference<>();
			SCHttpDelegate delegate = new SCHttpDelegate() {
				@Override
				public void Success(int responseCode, InputStream inputStream) {
					answer.set(responseCode);
				}

				@Override
				public void Error(Exception e) {
					answer.set(e);
				}
			};
			SCHttp.sharedInstance().HttpPost(server.url("/missing"), "a=1", delegate);
			// The answer is read as soon as HttpPost returns, so the delegate must already have
			// been called by then.
			assertEquals(FileNotFoundException.class, answer.get().getClass());
			assertEquals("POST /missing a=1", server.next(1));
			SCHttp.sharedInstance().HttpPost(server.url("/ok"), "a=1", delegate);
			assertEquals(200, answer.get());
		}
	}
}
