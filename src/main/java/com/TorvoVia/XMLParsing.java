package com.TorvoVia;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Parses the movie XML into GlobalInfo. Without scanned text it stores the version and all movie
 * names. With text it stores the matching movie's name and links.
 */
public class XMLParsing {

	// Declaration
	static String shortName;
	static String tempMovieName;// MoviePlay
	static String MovieName;
	ArrayList<String> movieNameArray;
	private String movie;
	String[] VideoList;
	Context _context;
	Activity _activity;

	String[] MovieName1;

	/**
	 * Both constructors parse at once. The field not given stays null.
	 */
	public XMLParsing(Activity activity) {

		_activity = activity;
		parseData();

	}

	public XMLParsing(Context context) {
		_context = context;
		parseData();

	}

	// For XMLParsing
	public void parseData() {
		GlobalInfo gi = (GlobalInfo) GlobalInfo.getAppContext();
		String text = gi.getText();
		Log.i("TextXML", "" + text);
		// A parse with no scanned text must not keep the short name of an earlier parse
		shortName = null;
		// Movie Name Exists
		if (text != null) {
			// Only the part before the first "_" is compared with ShortName, so "abc_12" gives
			// "abc". Empty text, or text of only underscores, makes nextToken throw.
			StringTokenizer st = new StringTokenizer(text, "_");
			shortName = st.nextToken();

		}

		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();

		ArrayList<HashMap<String, Vector<String>>> linkListArray = new ArrayList<HashMap<String, Vector<String>>>();

		String xml = XMLfunctions.getXML();

		// To parse the XML into DOM object
		Document doc = XMLfunctions.XMLfromString(xml);

		XMLfunctions.numResults(doc);

		// Array to hold movie names
		movieNameArray = new ArrayList<String>();
		// The prompt is entry 0, so movie names start at index 1.
		movieNameArray
				.add("Please point the App to a poster of the following Movies");

		// Node list for all Movies
		NodeList nodes = doc.getElementsByTagName("Movie");
		Log.i("Nodes length", "length=" + nodes.getLength());

		/*
		 * iterate the movies
		 */
		for (int i = 0; i < nodes.getLength(); i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			HashMap<String, Vector<String>> linkDetails = new HashMap<String, Vector<String>>();
			Vector<String> linkVector = new Vector<String>();

			Element e = (Element) nodes.item(i);

			map.put("id", XMLfunctions.getValue(e, "id")); // id
			Log.i("id", XMLfunctions.getValue(e, "id"));
			map.put("MovieName", XMLfunctions.getValue(e, "MovieName")); // MovieName
			Log.i("name", XMLfunctions.getValue(e, "MovieName"));
			map.put("ShortName", XMLfunctions.getValue(e, "ShortName")); // ShortName
			Log.i("Score", XMLfunctions.getValue(e, "ShortName"));

			// Node List for each movie
			NodeList linkList = e.getElementsByTagName("Link");
			Log.i("Link count",
					"link available is=" + linkList.getLength() + "");

			// linkListArray and mylist grow in the same loop, so index j refers to the same movie
			// in both.
			String nodeListValue[] = XMLfunctions.getLinkValue(e, "Link");

			for (int linkCount = 0; linkCount < nodeListValue.length; linkCount++) {
				Log.i("Link", "link are =" + nodeListValue[linkCount]);
				linkVector.add(nodeListValue[linkCount]);
			}

			linkDetails.put("Link", linkVector);
			linkListArray.add(linkDetails);

			mylist.add(map);
		}

		Log.i("MyList", "Size is=" + mylist.size());

		/*
		 * To Find Version Tag.
		 */

		if (shortName == null) {
			// Only the first Version element is read.
			NodeList versionNodes = doc.getElementsByTagName("Version");
			Element versionElement = (Element) versionNodes.item(0);
			String version = XMLfunctions.getValue(versionElement, "Version");
			Log.i("Version", "" + version);
			gi.setVersion(version);

			// To Iterate through MyList
			for (int j = 0; j < mylist.size(); j++) {
				HashMap<String, String> movieDetails = mylist.get(j);
				movie = movieDetails.get("MovieName");
				movieNameArray.add(movie);

			}
			Log.i("All Movies Names", "" + movieNameArray.size());
			gi.setMovieNames(movieNameArray);
			Log.i("MovieNameArraySize", "" + movieNameArray);
		}

		// MyList is not empty and a short name was given
		if (mylist.size() != 0 && shortName != null) {

			Log.i("MyList", "Size is=" + mylist.size());
			// To Iterate through MyList
			for (int j = 0; j < mylist.size(); j++) {

				HashMap<String, String> movieDetails = mylist.get(j);
				Log.i("Movie Details size", "Size is=" + movieDetails.size());
				Log.i("MovieDetails", "MovieName"
						+ movieDetails.get("MovieName"));

				Log.i("MovieDetails", "MovieName text" + shortName);
				// Comparison of Shortname and Text

				if ((movieDetails.get("ShortName")).equals(shortName)) {
					// tempMovieName shown in ListActivity
					tempMovieName = movieDetails.get("MovieName");
					gi.setMovieName(tempMovieName);
					Log.i("TempMovieName", "" + tempMovieName);
					if(linkListArray.size() !=0){
					HashMap<String, Vector<String>> linkDetails = linkListArray
							.get(j);
					if(linkDetails.size() !=0){
						Vector<String> linkVector = linkDetails.get("Link");
					String[] videoList = linkVector.toArray(new String[0]);
					Log.i("VideoList", "" + videoList.length);
					// Set even with zero links, so no earlier movie's list stays.
					gi.setVideoList(videoList);
					}
					}
				}
			}
		}

	}

}
