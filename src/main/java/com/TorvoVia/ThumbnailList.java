/*
 * Shows the trailer list for the movie picked on the launching screen: the poster as a tiled
 * background, the critics score as stars, and one row per video link with its thumbnail and a
 * numbered title. onCreate reads everything from the GlobalInfo application object after building
 * XMLParsing, whose parse stores the matched movie name and video links there, so that
 * construction must come first. The video IDs taken from the links feed both the thumbnail URLs
 * and the row-click intents, which keeps list positions aligned. The poster drawable is put back
 * into GlobalInfo for castCrewActivity's background.
 */
package com.TorvoVia;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Vector;

public class ThumbnailList extends ListActivity {

	// Declarations
	RatingBar mRatingBar;
	Drawable d;
	InputStream is;
	private Bitmap bitmap;
	URL Url;
	MovieInformationActivity movieInfo;
	static String MovieName;
	float rating;
	String ratings;
	static String text;
	XMLParsing xmlParsing;
	String[] name1;
	String name;
	String[] VideoThumbnail;
	Uri uri;
	String[] thumbnailURL;
	String imageUrl;
	String synopsis;
	String[] VideoURL;
	private LayoutInflater mInflater;
	private Vector<RowData> data;
	RowData rd;
	private Button arrowBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.listview);

		// To show Ad
		AdView adview = (AdView) this.findViewById(R.id.adView);
		AdRequest re = new AdRequest();
		re.setGender(AdRequest.Gender.FEMALE);
		adview.loadAd(re);

		// Text passed by the launching activity
		Intent i = getIntent();
		// Logged only; XMLParsing takes its text from GlobalInfo.getText(), not from this extra.
		text = i.getStringExtra("trackable");
		Log.i("TEXT", "" + text);

		// Constructing XMLParsing parses at once. When the scanned short name matches a movie, it
		// stores that movie's name and links in GlobalInfo, which the next lines and getVideoList
		// read.
		xmlParsing = new XMLParsing(this);

		GlobalInfo gi = (GlobalInfo) getApplicationContext();
		MovieName = gi.getMovieName();
		Log.i("MovieThumb", "" + MovieName);

		// To Check for Network
		// Everything below needs the network. Without it only the alert appears, and pressing OK
		// finishes the activity.
		if (isNetworkAvailable()) {

			movieInfo = new MovieInformationActivity(this);
			Log.i("MOVIEINFO", "" + movieInfo);

			LinearLayout linear = (LinearLayout) findViewById(R.id.linear);

			String url = gi.getPoster();

			try {
				is = (InputStream) new URL(url).getContent();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			d = Drawable.createFromStream(is, "src name");
			Log.i("DRAWABLEThumbnail", "" + d);

			// d is null when the poster could not be loaded; the background then stays empty.
			bitmap = d == null ? null : ((BitmapDrawable) d).getBitmap();
			// REPEAT on both axes tiles the poster bitmap across the whole layout instead of
			// stretching it.
			BitmapDrawable tile = new BitmapDrawable(bitmap);
			tile.setTileModeX(Shader.TileMode.REPEAT);
			tile.setTileModeY(Shader.TileMode.REPEAT);

			Log.i("TileDrawable", "" + tile);
			linear.setBackgroundDrawable(tile);
			// castCrewActivity reads this drawable back as its own background.
			gi.setDrawable(d);

			VideoURL = gi.getVideoList();
			// One ID per link, at the same index; for example a link ending in watch?v=abc123
			// gives the query parameter v, "abc123".
			VideoThumbnail = new String[VideoURL.length];
			for (int j = 0; j < VideoURL.length; j++) {
				Log.i("VideoURLThumb", "" + VideoURL[j]);
				uri = Uri.parse(VideoURL[j]);
				String videoID = uri.getQueryParameter("v");
				VideoThumbnail[j] = videoID;
				Log.i("VideoThumbnailID", "" + VideoThumbnail[j]);
			}
			thumbnailURL = new String[VideoThumbnail.length];
			for (int j = 0; j < VideoThumbnail.length; j++) {

				// Each thumbnail URL is a fixed prefix, the ID and a fixed file name, so index j
				// of VideoURL, VideoThumbnail, thumbnailURL and the rows all describe the same
				// video.
				thumbnailURL[j] = "http://img.youtube.com/vi/"
						+ VideoThumbnail[j] + "/default.jpg";
				Log.i("ThumbnailURL", "" + thumbnailURL[j]);
			}

			mRatingBar = (RatingBar) findViewById(R.id.rating);
			arrowBtn = (Button) findViewById(R.id.arrowBtn);
			ratings = gi.getRating();
			Log.i("RATING", "" + ratings);

			// No rating (the service failed, or gave no critics score) shows no stars.
			rating = TextUtils.isEmpty(ratings) ? 0 : Float.valueOf(ratings);
			// Worked example: a score of 85 gives 4.25 stars, and 100 gives 5.
			float star = rating / 20;
			mRatingBar.setRating(star);

			mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			data = new Vector<RowData>();
			for (int j = 0; j < thumbnailURL.length; j++) {
				try {
					// Row titles number the videos from 1, so a movie named Alpha gets rows
					// "Alpha#1", "Alpha#2" and so on.
					rd = new RowData(thumbnailURL[j], MovieName + "#" + (j + 1));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				data.add(rd);
			}

			CustomAdapter adapter = new CustomAdapter(ThumbnailList.this,
					R.layout.listview, R.id.trailer_info, data);
			setListAdapter(adapter);
			// The filter matches against RowData.toString(), so typed text can hit the thumbnail
			// URL as well as the title.
			getListView().setTextFilterEnabled(true);

			// The arrow opens the synopsis screen with no extra; the rating-bar touch below opens
			// it with the poster URL under "URL".
			arrowBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(ThumbnailList.this,
							synopsisActivity.class);
					startActivity(i);

				}
			});

			mRatingBar.setOnTouchListener(new View.OnTouchListener() {

				public boolean onTouch(View v, MotionEvent event) {
					// Acting only on ACTION_UP opens the screen once per tap rather than on the
					// down and move events too.
					if (event.getAction() == MotionEvent.ACTION_UP) {
						Intent i = new Intent(ThumbnailList.this,
								synopsisActivity.class);

						i.putExtra("URL", url);
						startActivity(i);
					}

					// Returning true consumes every touch, so the user cannot drag the stars to
					// change the shown rating.
					return true;
				}
			});

		} else {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setCancelable(true);
			builder.setIcon(R.drawable.icon);
			builder.setTitle("Alert");
			builder.setMessage("Please check Network Connection");

			builder.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							dialog.dismiss();
							ThumbnailList.this.finish();
						}
					});

			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		}

	}

	// Opens the YouTube app, or IntroVideoActivity when none can handle it
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// position indexes VideoThumbnail directly, which holds because the adapter has exactly
		// one row per ID in the same order.
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("vnd.youtube:" + VideoThumbnail[position]));
		List<ResolveInfo> list = getPackageManager().queryIntentActivities(
				intent, PackageManager.MATCH_DEFAULT_ONLY);

		// An empty match list means no installed app would take the video URI, so the intent is
		// replaced by an explicit IntroVideoActivity intent carrying the ID as VIDEO_ID.
		if (list.size() == 0) {
			intent = new Intent(getApplicationContext(),
					IntroVideoActivity.class);
			intent.putExtra("VIDEO_ID", VideoThumbnail[position]);
		}
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the root layout's background and children before the activity goes; the gc call
		// only asks the runtime to collect the bitmap now.
		unbindDrawables(findViewById(R.id.linear));
		System.gc();
	}

	private void unbindDrawables(View view) {

		if (view.getBackground() != null) {
			// Detaching the callback stops the background drawable from holding a reference back
			// to the view and, through it, the activity.
			view.getBackground().setCallback(null);

		}
		if (view instanceof ViewGroup) {

			// Some ViewGroups, such as AdapterView, throw on removeAllViews; that case is caught
			// so cleanup still finishes.
			try {
				((ViewGroup) view).removeAllViews();
			} catch (UnsupportedOperationException mayHappen) {
				mayHappen.printStackTrace();
			}

		}

	}

	protected boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) GlobalInfo
				.getAppContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		// isConnected() reports a network that can carry data now; isAvailable() would also count
		// one that could only connect.
		NetworkInfo mobileNetInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// Either Wi-Fi or mobile counts; getNetworkInfo returns null for a network type the device
		// lacks, hence the null checks.
		return (wifiNetInfo != null && wifiNetInfo.isConnected())
				|| (mobileNetInfo != null && mobileNetInfo.isConnected());

	}

	// Custom Adapter
	private class CustomAdapter extends ArrayAdapter<RowData> {

		public CustomAdapter(Context context, int resource,
				int textViewResourceId, List<RowData> objects) {
			super(context, resource, textViewResourceId, objects);
		}

		/**
		 * A new row view gets its ViewHolder tag once and later binds reuse it; the thumbnail is
		 * downloaded and decoded synchronously inside this call.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			RowData rd = getItem(position);
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.trailer_list, null);
				ViewHolder holder = new ViewHolder(convertView);
				convertView.setTag(holder);

			}

			ViewHolder holder = (ViewHolder) convertView.getTag();
			TextView title = holder.getTitle();
			title.setText(rd.mName);

			try {

				ImageView imageView = holder.getImage();

				// The thumbnail is fetched on every bind. It is cleared first, so a failed fetch
				// leaves the row empty, not with a recycled row's image.
				imageView.setImageBitmap(null);
				Bitmap bitmap = BitmapFactory.decodeStream((InputStream) new URL(
						thumbnailURL[position]).getContent());

				imageView.setImageBitmap(bitmap);

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return convertView;
		}

		/**
		 * Looks up the row's title and image views on first use and caches them, so binds on a
		 * recycled row skip findViewById.
		 */
		private class ViewHolder {
			private TextView title = null;
			private ImageView thumbnail = null;
			private View mRow;

			public ViewHolder(View row) {
				mRow = row;
			}

			public TextView getTitle() {
				if (title == null) {
					title = (TextView) mRow.findViewById(R.id.trailer_info);

				}
				return title;
			}

			public ImageView getImage() {
				if (thumbnail == null) {
					thumbnail = (ImageView) mRow.findViewById(R.id.Thumbnail);

				}
				return thumbnail;
			}

		}
	}

	/**
	 * mName is the display text. toString() is what the text filter matches against.
	 */
	private class RowData {
		protected String mName;
		protected String mThumbnailUrl;

		RowData(String thumbnailUrl, String name) {
			mThumbnailUrl = thumbnailUrl;
			mName = name;

		}

		@Override
		public String toString() {

			// ArrayAdapter's filter matches a prefix of this string or of any space-separated word
			// in it, so the title is reachable as the second word after the URL.
			return mThumbnailUrl + " " + mName + " ";
		}

	}

	// Adapter showing only the thumbnail images
	public class MyThumbnailAdapter extends ArrayAdapter<String> {
		public MyThumbnailAdapter(Context context, int textViewResourceId,
				String[] thumbnailURL) {
			super(context, textViewResourceId, thumbnailURL);

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			if (row == null) {

				// Inflating against parent with attach set to false gives the row the list's
				// layout params without adding it to the list.
				row = getLayoutInflater().inflate(R.layout.trailer_list,
						parent, false);
			}

			try {
				ImageView i = (ImageView) row.findViewById(R.id.Thumbnail);
				i.setImageBitmap(null);
				Bitmap bitmap = BitmapFactory
						.decodeStream((InputStream) new URL(thumbnailURL[position])
								.getContent());

				i.setImageBitmap(bitmap);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return row;

		}

	}

}
