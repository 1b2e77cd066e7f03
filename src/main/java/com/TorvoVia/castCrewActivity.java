/*
 * Lists cast members with their character names, reading both lists and the background drawable
 * from the GlobalInfo application object. The background is the poster drawable that ThumbnailList
 * stored with setDrawable. A worker thread only posts the list building to the UI thread, where
 * the two lists are paired index by index into RowData rows for CustomAdapter. The worker
 * dismisses the progress dialog in its finally block, and onDestroy detaches the background and
 * clears the root layout.
 */
package com.TorvoVia;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ParseException;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class castCrewActivity extends ListActivity {

	// Declaration
	Drawable d;
	ArrayList<String> nameArray;
	ArrayList<String> charArray;
	Bitmap bitmap;
	private LinearLayout linear;
	private LayoutInflater mInflater;
	private Vector<RowData> data;

	RowData rd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.cast);
		
		// To show Ad
		AdView adview = (AdView) this.findViewById(R.id.adView);
		AdRequest re = new AdRequest();
		re.setGender(AdRequest.Gender.FEMALE);
		adview.loadAd(re);

		linear = (LinearLayout) findViewById(R.id.linear);

		// To Display Bitmap on Background
		GlobalInfo gi = (GlobalInfo) getApplicationContext();
		MovieInformationActivity.getURL();
		d = gi.getDrawable();
			// When no drawable has been stored yet, d is null and the layout ends up with no
			// background.
			linear.setBackgroundDrawable(d);
		ProgressDialog dialog = ProgressDialog.show(this, "",
				"Loading Data...");
		dialog.show();
		// To Run the Thread
		Thread thread = new Thread(new Runnable() {
			public void run() {

				try {
					// runOnUiThread hands the block to the UI thread, since setListAdapter and
					// other view work must run there; the worker does nothing else.
					runOnUiThread(new Runnable() {
						public void run() {
							// To Get NameList from Global Information
							nameArray = gi.getNameList();
							Log.i("NameARRAY", "" + nameArray);
							// To Get CharList from Global Information
							charArray = gi.getCharList();

							mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							data = new Vector<RowData>();
							// Looping to assign array values
							for (int j = 0; j < nameArray.size(); j++) {
								try {
									if (charArray == null) {
										rd = new RowData(nameArray.get(j), null);
									}
									if (nameArray == null) {
										rd = new RowData(null, charArray
												.get(j));
									}
									if (nameArray == null
											&& charArray == null) {
										rd = new RowData(null, null);
									}
									if (nameArray != null && charArray != null) {
										rd = new RowData(nameArray.get(j),
												charArray.get(j));
									}

								} catch (ParseException e) {
									e.printStackTrace();
								} catch (NullPointerException e) {
									e.printStackTrace();
								}
								data.add(rd);
							}

							// getView inflates castcrew for each row; the cast layout passed here
							// only serves ArrayAdapter's default view.
							CustomAdapter adapter = new CustomAdapter(
									castCrewActivity.this, R.layout.cast,
									R.id.title, data);
							setListAdapter(adapter);
							// Typed text is matched against RowData.toString(), which joins mId,
							// the name and the character.
							getListView().setTextFilterEnabled(true);
						}
					});
				} finally {

					dialog.dismiss();
				}
			}
		});
		thread.start();

	}

	/*
	 * onDestroy () Start
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the background callback and the child views of the root layout, then asks the
		// runtime to collect.
		unbindDrawables(findViewById(R.id.linear));
		System.gc();
	}

	private void unbindDrawables(View view) {

		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);

		}
		if (view instanceof ViewGroup) {

			try {
				((ViewGroup) view).removeAllViews();
			} catch (UnsupportedOperationException mayHappen) {
				mayHappen.printStackTrace();
			}

		}
	}

	// CustomAdapter
	private class CustomAdapter extends ArrayAdapter<RowData> {

		public CustomAdapter(Context context, int resource,
				int textViewResourceId, List<RowData> objects) {
			super(context, resource, textViewResourceId, objects);
		}

		/**
		 * Row views are recycled through the ViewHolder tag; a null mCharName leaves the detail
		 * text empty.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			RowData rd = getItem(position);
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.castcrew, null);
				ViewHolder holder = new ViewHolder(convertView);
				convertView.setTag(holder);

			}

			ViewHolder holder = (ViewHolder) convertView.getTag();
			// Title
			TextView names = holder.getTitle();
			names.setText(rd.mName);
			// Detail
			TextView details = holder.getDetails();
			details.setText(rd.mCharName);

			return convertView;

		}

		/**
		 * Caches the title and detail lookups so that rebinding a recycled row skips findViewById.
		 */
		private class ViewHolder {
			private TextView name = null;
			private TextView character = null;
			// Row view
			private View mRow;

			public ViewHolder(View row) {
				mRow = row;
			}

			public TextView getTitle() {
				if (name == null) {
					name = (TextView) mRow.findViewById(R.id.title);

				}
				return name;
			}

			public TextView getDetails() {
				if (character == null) {
					character = (TextView) mRow.findViewById(R.id.detail);

				}
				return character;
			}
		}
	}

	private class RowData {
		protected String mName;
		protected String mCharName;
		protected int mId;

		// For CustomList
		public RowData(String name, String charNames) {

			mName = name;
			mCharName = charNames;

		}

		@Override
		public String toString() {
			return mId + " " + mName + " " + mCharName + " ";
		}
	}

}
