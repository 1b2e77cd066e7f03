/*
 * Fills the screen with a JavaScript-enabled WebView and loads the YouTube watch page for the id
 * in the VIDEO_ID extra.
 */
package com.TorvoVia;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Plays the YouTube video whose id comes in the extra VIDEO_ID, on that video's page, when no
 * YouTube app is installed.
 */
public class IntroVideoActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView video = new WebView(this);
		video.getSettings().setJavaScriptEnabled(true);
		setContentView(video);
		// A missing extra is appended as the text "null", giving a watch page with no real video
		// id.
		video.loadUrl("http://www.youtube.com/watch?v="
				+ getIntent().getStringExtra("VIDEO_ID"));
	}
}
