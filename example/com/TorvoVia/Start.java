// The README's start: runs the app in Robolectric with the stand-in movies server, opens the
// launcher, plays the camera's poster tracker with -Dposter, and shows the screen it starts.
package com.TorvoVia;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.MovieServer;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // Creating the server points the JVM's HTTP proxy at it, so it must exist before any
        // screen fetches; stopping it at the end leaves the proxy properties set.
        MovieServer server = new MovieServer();
        // setup() takes the activity through create, start and resume, so onCreate has parsed the
        // bundled list and set the adapter before it is read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListAdapter list = main.getListAdapter();
        System.out.println("Launcher:");
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println("  " + list.getItem(i));
        }

        // Any poster name can be passed as -Dposter=...; without it the run uses inception_1.
        String poster = System.getProperty("poster", "inception_1");
        main.onTrackableFound(poster);
        // Takes the intent onTrackableFound started off Robolectric's queue; it carries the poster
        // as its trackable extra.
        Intent started = shadowOf(main).getNextStartedActivity();
        System.out.println("Tracker found " + poster + ": started "
                + started.getComponent().getShortClassName() + " with trackable=" + started.getStringExtra("trackable"));

        // Building ThumbnailList from that intent hands it the extra just as a real launch would.
        ThumbnailList trailers = Robolectric.buildActivity(ThumbnailList.class, started).setup().get();
        RatingBar stars = trailers.findViewById(R.id.rating);
        System.out.println("Trailer screen: " + ThumbnailList.MovieName + ", " + stars.getRating() + " of 5 stars");
        list = trailers.getListAdapter();
        // The null check ends the loop at once when the screen set no adapter.
        for (int i = 0; list != null && i < list.getCount(); i++) {
            // Passing null as the recycled view makes the adapter inflate a fresh row for each
            // position.
            View row = list.getView(i, null, trailers.getListView());
            Drawable thumbnail = ((ImageView) row.findViewById(R.id.Thumbnail)).getDrawable();
            System.out.println("  " + ((TextView) row.findViewById(R.id.trailer_info)).getText() + "  thumbnail "
                    + thumbnail.getIntrinsicWidth() + "x" + thumbnail.getIntrinsicHeight());
        }
        server.stop();
    }
}
