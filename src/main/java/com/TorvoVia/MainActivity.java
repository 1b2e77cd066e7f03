/*
 * Launcher screen: onCreate parses the bundled list into the shared GlobalInfo application and
 * lists the names it then holds, and onTrackableFound hands a recognised poster on to
 * ThumbnailList.
 */
package com.TorvoVia;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

/**
 * The launcher: lists the prompt and the bundled movies, and takes the poster that the camera's
 * tracker recognises.
 */
public class MainActivity extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// With no scanned text this stores the list's version and movie names
		new XMLParsing(this);
		// The cast needs GlobalInfo to be the app's application class; any other class makes it
		// throw ClassCastException.
		GlobalInfo gi = (GlobalInfo) getApplicationContext();
		setListAdapter(new ArrayAdapter<String>(this, R.layout.moviename_layout,
				R.id.myTitle, gi.getMovieNames()));
	}

	// Called by the camera's tracker with the recognised poster's name, e.g. "inception_1"
	public void onTrackableFound(String trackable) {
		DebugLog.LOGI("Trackable found: " + trackable);
		GlobalInfo gi = (GlobalInfo) getApplicationContext();
		// The poster goes both into GlobalInfo, where later parsing reads it, and into the
		// intent's trackable extra.
		gi.setText(trackable);
		Intent i = new Intent(this, ThumbnailList.class);
		i.putExtra("trackable", trackable);
		startActivity(i);
	}
}
