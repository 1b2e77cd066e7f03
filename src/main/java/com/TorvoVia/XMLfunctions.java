/*
 * Static helpers over the bundled movie list: getXML reads assets/movies.xml as UTF-8 text,
 * XMLfromString parses that text into a DOM, and the rest pull counts and element texts from it. A
 * null from getXML passed on to XMLfromString also comes back as null, since the StringReader's
 * exception is caught there.
 */
package com.TorvoVia;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the app's bundled movie list (assets/movies.xml) and the values XMLParsing takes from it.
 */
public class XMLfunctions {

	// The bundled movie list as text, or null when it can't be read.
	public static String getXML() {
		try {
			InputStream in = GlobalInfo.getAppContext().getAssets().open("movies.xml");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Bytes are gathered in 8 KB reads until read returns -1 at the end of the asset.
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			in.close();
			// Decoding once, after all bytes are in, keeps a UTF-8 character that straddles two
			// reads from being split.
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	// The XML text as a DOM document, or null when it doesn't parse.
	public static Document XMLfromString(String xml) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			Log.e("XMLfunctions", "" + e);
			return null;
		}
	}

	// The number of movies in the list.
	public static int numResults(Document doc) {
		// Counts Movie elements at any depth, not only direct children of the root.
		return doc.getElementsByTagName("Movie").getLength();
	}

	// The text of the first element named tag inside e, or "" when there is none.
	public static String getValue(Element e, String tag) {
		// getElementsByTagName searches all descendants, so a nested element with the same tag can
		// be the one returned.
		NodeList nodes = e.getElementsByTagName(tag);
		return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent();
	}

	// The texts of every element named tag inside e, in document order.
	public static String[] getLinkValue(Element e, String tag) {
		NodeList nodes = e.getElementsByTagName(tag);
		// No matches give an empty array, never null; two matches give two entries.
		String[] values = new String[nodes.getLength()];
		for (int i = 0; i < values.length; i++) {
			values[i] = nodes.item(i).getTextContent();
		}
		return values;
	}
}
