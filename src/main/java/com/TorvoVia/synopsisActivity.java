/*
 * Shows a movie's synopsis screen: it loads a banner ad, paints the root layout with a shared
 * background drawable, and fills the synopsis and critics text from shared state. The synopsis and
 * drawable come from the GlobalInfo application object, while the critics comment comes from a
 * static getter on MovieInformationActivity. The "URL" extra received here is passed unchanged to
 * the cast and poster screens. On destroy, the root layout's background is detached and its
 * children removed.
 */
package com.TorvoVia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class synopsisActivity extends Activity {
	private Button castBtn;
	private Button posterBtn;
    private LinearLayout linear;
    Drawable d;
    private String synText;
    private FrameLayout frame;
    private TextView synopsis;
    private TextView critics;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.synopsis);


        AdView adview = (AdView)findViewById(R.id.adView);
        AdRequest re = new AdRequest();
        re.setGender(AdRequest.Gender.FEMALE);
        adview.loadAd(re);


        linear = (LinearLayout) findViewById(R.id.linear);
        synopsis = (TextView) findViewById(R.id.synopsis);
        critics = (TextView) findViewById(R.id.criticsComment);

        castBtn = (Button) findViewById(R.id.castBtn);
        posterBtn = (Button) findViewById(R.id.posterBtn);
        frame = (FrameLayout) findViewById(R.id.frame);

        synopsis.setVisibility(View.VISIBLE);
        castBtn.setVisibility(View.VISIBLE);
        posterBtn.setVisibility(View.VISIBLE);

        /*
             * Pulls Intent from ThumbnailList; separated by
             * string key: "URL".
             */
        final String url = getIntent().getStringExtra("URL");

        // The cast succeeds only when the manifest declares GlobalInfo as the application class;
        // otherwise it throws ClassCastException.
        GlobalInfo gi = (GlobalInfo) getApplicationContext();
        d = gi.getDrawable();
        linear.setBackgroundDrawable(d);

        // Get synopsis from globalinfo singleton
        synText = gi.getSynopsis();
        synopsis.setText(synText);
        // Concatenating with an empty string makes a null synopsis log as the text null.
        Log.i("SYNTEXT", synText+"");

        String criString = MovieInformationActivity.getCriticsComment();
        Log.i("Critics Comment", criString+"");
        // The two checks are complementary, so exactly one branch runs; the critics frame is shown
        // only when a comment exists.
        if(criString==null) {
            // INVISIBLE hides the frame but still reserves its layout space.
            frame.setVisibility(View.INVISIBLE);
            critics.setVisibility(View.INVISIBLE);
        }
        if(criString!=null) {
            frame.setVisibility(View.VISIBLE);
            critics.setVisibility(View.VISIBLE);
            critics.setText(criString);
        }

        /*
             * Sets onClickListener to the btn var. Then attaches the click event
             * to the btn. Then, when clicked it calls casting screen.
             */

        castBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The url captured here is null if the launching intent had no "URL" extra, and
                // that null is forwarded as is.
                final Intent i = new Intent(synopsisActivity.this, castCrewActivity.class);

                i.putExtra("URL", url);
                startActivity(i);

            }
        });

        posterBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                final Intent i = new Intent(synopsisActivity.this, MoviePosterActivity.class);

                i.putExtra("URL", url);
                startActivity(i);

            }
        });
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();

        unbindDrawables(findViewById(R.id.linear));
        System.gc();
    }

    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            // The drawable is held by GlobalInfo and outlives this activity, so clearing its
            // callback stops it referencing this view.
            view.getBackground().setCallback(null);
        }
        // Only the view passed in is cleared; children's backgrounds are left alone.
        if (view instanceof ViewGroup) {
            try {
                ((ViewGroup) view).removeAllViews();
            }
            catch(UnsupportedOperationException mayHappen){
                // AdapterView subclasses reject removeAllViews with this exception, so the trace
                // is printed and teardown continues.
                mayHappen.printStackTrace();
            }
        }
    }
}
