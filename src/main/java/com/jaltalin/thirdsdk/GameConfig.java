/*
 * Reads an XML stream with a pull parser into one name-to-text map held by a lazily created
 * instance. Each element's trimmed, non-blank text is stored under that element's name, so nesting
 * is flattened and a later element with the same name overwrites an earlier one. The stream is
 * closed in every case, and parse errors reach the caller as IOException.
 */
package com.jaltalin.thirdsdk;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The game's settings from assets/config.xml: each element's text is kept under its name.
 */
public class GameConfig {
	private static GameConfig s_instance = null;
	private HashMap<String, String> m_values = new HashMap<String, String>();

	public static GameConfig sharedInstance() {
		if (s_instance == null) {
			s_instance = new GameConfig();
		}
		return s_instance;
	}

	public void loadConfigXML(InputStream inputStream) throws IOException {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(inputStream, "UTF-8");
			String name = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					name = parser.getName();
				} else if (event == XmlPullParser.TEXT && name != null && parser.getText().trim().length() > 0) {
					m_values.put(name, parser.getText().trim());
				} else if (event == XmlPullParser.END_TAG) {
					// Clearing the name drops text that follows a closing tag, e.g. the tail of a
					// mixed-content parent.
					name = null;
				}
			}
		} catch (XmlPullParserException e) {
			// Wrapping lets callers handle a single exception type for both reading and parsing.
			throw new IOException(e);
		} finally {
			inputStream.close();
		}
	}
}
