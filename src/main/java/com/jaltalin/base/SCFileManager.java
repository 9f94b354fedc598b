package com.jaltalin.base;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;

/**
 * Text files kept by the SDK bridge, in UTF-8.
 */
public class SCFileManager {
	private static SCFileManager s_instance = null;

	public static SCFileManager sharedInstance() {
		if (s_instance == null) {
			s_instance = new SCFileManager();
		}
		return s_instance;
	}

	/**
	 * Writes text to path, after what it holds when append is true; missing folders are made.
	 */
	public void saveFile(String path, String text, boolean append) {
		File file = new File(path);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try {
			Writer writer = new OutputStreamWriter(new FileOutputStream(file, append), "UTF-8");
			writer.write(text);
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The file's lines, or null when there is no such file.
	 */
	public ArrayList<String> readFile(String path) {
		if (!IsFileExists(path)) {
			return null;
		}
		ArrayList<String> lines = new ArrayList<String>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				lines.add(line);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return lines;
	}

	public void clearFile(String path) {
		saveFile(path, "", false);
	}

	public boolean IsFileExists(String path) {
		return new File(path).exists();
	}
}
