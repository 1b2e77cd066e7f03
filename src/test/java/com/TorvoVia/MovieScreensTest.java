/*
 * Robolectric tests of the screens past the launcher: a fresh MovieServer per test catches the
 * app's HTTP traffic through the JVM proxy, answering searches from its catalog and every image
 * with a placeholder, so the sizes asserted below tell which image landed where (180x270 for
 * posters, 120x90 for YouTube thumbnails). openTrailerScreen reaches ThumbnailList the way the app
 * does, and next follows whatever intent a screen just started into the following screen after
 * checking its class. Tests that stop the server early cover the service being unreachable.
 */
package com.TorvoVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.MovieServer;

@RunWith(RobolectricTestRunner.class)
public class MovieScreensTest {
    private MovieServer server;

    @Before
    public void startServer() throws Exception {
        server = new MovieServer();
    }

    @After
    public void stopServer() {
        // stop(0) closes the port at once but leaves the proxy properties set, so later requests
        // in the same test fail to connect; the failure tests rely on that.
        server.stop();
    }

    // As the app joins them: the launcher, the tracker's callback, then the screen it starts
    private ThumbnailList openTrailerScreen(String poster) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onTrackableFound(poster);
        // getNextStartedActivity removes the intent it returns, so a later call sees only intents
        // started after it.
        return Robolectric.buildActivity(ThumbnailList.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        // Checking the class first gives a clear failure when a click opens the wrong screen.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static Bitmap bitmapOf(Object drawable) {
        // A drawable that is not a BitmapDrawable makes the cast throw and the test fail.
        return ((BitmapDrawable) drawable).getBitmap();
    }

    @Test
    public void trailerScreenShowsTheMovieItsRatingAndOneRowPerTrailer() {
        ThumbnailList trailers = openTrailerScreen("inception_1");

        BitmapDrawable background = (BitmapDrawable) trailers.findViewById(R.id.linear).getBackground();
        // 180 is the server's poster width, so the background is the movie's poster, tiled by
        // repeating.
        assertEquals(180, background.getBitmap().getWidth());
        assertEquals(Shader.TileMode.REPEAT, background.getTileModeX());
        // The rating bar shows the score divided by 20: a score of 86 becomes 4.3 of 5 stars.
        assertEquals(86 / 20f, ((RatingBar) trailers.findViewById(R.id.rating)).getRating(), 0.001);
        // Runs the main thread's queued work so the list lays out its rows before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, trailers.getListView().getChildCount());
        View second = trailers.getListView().getChildAt(1);
        assertEquals("Inception#2", ((TextView) second.findViewById(R.id.trailer_info)).getText().toString());
        // 120 wide is the YouTube thumbnail placeholder, so each row's image came from its
        // thumbnail URL.
        assertEquals(120, bitmapOf(((ImageView) second.findViewById(R.id.Thumbnail)).getDrawable()).getWidth());
    }

    @Test
    public void withoutNetworkTheTrailerScreenAlertsAndOkClosesIt() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No mobile network at all, so only the disconnected Wi-Fi entry is left to report on.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // Wi-Fi is switched on but joined to no network
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        ThumbnailList trailers = openTrailerScreen("inception_1");

        // The alert is already up once setup returns; the screen raises it while starting.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please check Network Connection", shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the OK click's work run before the finishing and dismissal are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(trailers.isFinishing());
        assertFalse(alert.isShowing());
    }

    @Test
    public void whenTheServiceFailsTheTrailersStillShowAndThePosterScreenOpensEmpty() {
        // Stopping before the screen opens makes every service and image fetch for it fail.
        server.stop();
        ThumbnailList trailers = openTrailerScreen("inception_1");

        // The background is still a BitmapDrawable, but one holding no bitmap, and the rating
        // falls back to 0.
        assertNull(bitmapOf(trailers.findViewById(R.id.linear).getBackground()));
        assertEquals(0, ((RatingBar) trailers.findViewById(R.id.rating)).getRating(), 0.001);
        shadowOf(Looper.getMainLooper()).idle();
        // The two trailer rows still appear, so the list does not depend on the stopped server.
        assertEquals(2, trailers.getListView().getChildCount());
        trailers.findViewById(R.id.arrowBtn).performClick();
        synopsisActivity synopsis = next(trailers, synopsisActivity.class);
        synopsis.findViewById(R.id.posterBtn).performClick();
        MoviePosterActivity poster = next(synopsis, MoviePosterActivity.class);
        // With no poster fetched the poster screen sets no background at all.
        assertNull(poster.findViewById(R.id.posterImage).getBackground());
    }

    @Test
    public void tappingATrailerOpensTheYouTubeApp() {
        ThumbnailList trailers = openTrailerScreen("inception_1");
        Intent youtube = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:8hP9D6kZseM"));
        ResolveInfo app = new ResolveInfo();
        app.isDefault = true;
        // A default ResolveInfo for the vnd.youtube intent makes the package manager report a
        // YouTube app able to handle it.
        shadowOf(trailers.getPackageManager()).addResolveInfoForIntent(youtube, app);

        // Tapping position 1, the second trailer, must open that trailer's own video id.
        trailers.getListView().performItemClick(null, 1, 1);

        assertEquals(youtube.getData(), shadowOf(trailers).getNextStartedActivity().getData());
    }

    @Test
    public void withoutTheYouTubeAppATrailerPlaysInIntroVideoActivity() {
        ThumbnailList trailers = openTrailerScreen("inception_1");
        // No ResolveInfo is registered here, so the screen finds no YouTube app and starts
        // IntroVideoActivity for the first trailer.
        trailers.getListView().performItemClick(null, 0, 0);

        IntroVideoActivity video = next(trailers, IntroVideoActivity.class);
        WebView page = (WebView) shadowOf(video).getContentView();
        // The page is the watch URL built from the first trailer's video id, passed as the
        // VIDEO_ID extra.
        assertEquals("http://www.youtube.com/watch?v=YoHD9XEInc0", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void arrowOpensTheSynopsisWithTheCriticsComment() {
        ThumbnailList trailers = openTrailerScreen("inception_1");
        trailers.findViewById(R.id.arrowBtn).performClick();

        synopsisActivity synopsis = next(trailers, synopsisActivity.class);
        assertTrue(((TextView) synopsis.findViewById(R.id.synopsis)).getText().toString().startsWith("A thief who steals secrets"));
        TextView critics = synopsis.findViewById(R.id.criticsComment);
        // The frame holding the critics comment is visible while the service answers.
        assertEquals(View.VISIBLE, synopsis.findViewById(R.id.frame).getVisibility());
        assertTrue(critics.getText().toString().startsWith("Clever, layered and thrilling"));
    }

    @Test
    public void ratingBarOpensTheSynopsisOnReleaseAndHidesCriticsWhenTheServiceIsGone() {
        ThumbnailList trailers = openTrailerScreen("inception_1");
        View bar = trailers.findViewById(R.id.rating);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Nothing may start on ACTION_DOWN; the synopsis opens only when the touch is released.
        assertNull(shadowOf(trailers).getNextStartedActivity());
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        // The server goes down after the intent is sent but before the synopsis screen is built,
        // so only that screen's own fetch fails.
        server.stop();

        synopsisActivity synopsis = next(trailers, synopsisActivity.class);
        // Both are hidden as INVISIBLE, which keeps their space in the layout, not GONE.
        assertEquals(View.INVISIBLE, synopsis.findViewById(R.id.frame).getVisibility());
        assertEquals(View.INVISIBLE, synopsis.findViewById(R.id.criticsComment).getVisibility());
    }

    @Test
    public void castScreenListsEachNameBesideItsCharacter() throws Exception {
        ThumbnailList trailers = openTrailerScreen("darkknight_1");
        trailers.findViewById(R.id.arrowBtn).performClick();
        synopsisActivity synopsis = next(trailers, synopsisActivity.class);
        synopsis.findViewById(R.id.castBtn).performClick();

        castCrewActivity cast = next(synopsis, castCrewActivity.class);
        // The cast list fills in asynchronously: this polls up to 500 times 10 ms, about 5
        // seconds, idling the main looper each round so the result posted back can set the
        // adapter.
        for (int i = 0; i < 500 && cast.getListAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ListAdapter rows = cast.getListAdapter();
        assertEquals(3, rows.getCount());
        // the service lists Gary Oldman with no characters; the others keep theirs
        View row = rows.getView(1, null, cast.getListView());
        assertEquals("Gary Oldman", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // A member with no characters shows an empty detail line, though getCharacter gives null
        // for that entry.
        assertEquals("", ((TextView) row.findViewById(R.id.detail)).getText().toString());
        row = rows.getView(2, null, cast.getListView());
        assertEquals("Heath Ledger", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("The Joker", ((TextView) row.findViewById(R.id.detail)).getText().toString());
        // The cast screen also carries the 180-wide poster as its background.
        assertEquals(180, bitmapOf(cast.findViewById(R.id.linear).getBackground()).getWidth());
    }

    @Test
    public void posterScreenShowsThePosterAndSavesItAsTheWallpaper() {
        ThumbnailList trailers = openTrailerScreen("inception_1");
        trailers.findViewById(R.id.arrowBtn).performClick();
        synopsisActivity synopsis = next(trailers, synopsisActivity.class);
        synopsis.findViewById(R.id.posterBtn).performClick();

        MoviePosterActivity poster = next(synopsis, MoviePosterActivity.class);
        // 270 is the placeholder poster's height, so the poster image is the fetched poster.
        assertEquals(270, bitmapOf(poster.findViewById(R.id.posterImage).getBackground()).getHeight());
        poster.findViewById(R.id.saveBtn).performClick();
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(poster)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // 960x800 is the desired wallpaper size ShadowDeviceWallpaperManager reports, so the saved
        // bitmap was sized to it, not to the 180x270 poster.
        assertEquals(960, wallpaper.getWidth());
        assertEquals(800, wallpaper.getHeight());
    }

    @Test
    public void thumbnailAdapterShowsEachThumbnail() {
        ThumbnailList trailers = openTrailerScreen("avatar_1");
        ThumbnailList.MyThumbnailAdapter thumbnails =
                trailers.new MyThumbnailAdapter(trailers, R.layout.trailer_list, trailers.thumbnailURL);

        assertEquals(2, thumbnails.getCount());
        View row = thumbnails.getView(1, null, trailers.getListView());
        // 90 is the YouTube thumbnail height, so the row shows a fetched thumbnail.
        assertEquals(90, bitmapOf(((ImageView) row.findViewById(R.id.Thumbnail)).getDrawable()).getHeight());
    }

    @Test
    public void staticLookUpsGiveTheCurrentMoviesFields() {
        // Opening the trailer screen fills the static fields these lookups read.
        openTrailerScreen("darkknight_1");

        assertEquals("http://posters.movies.test/102_ori.jpg", MovieInformationActivity.getURL());
        assertEquals("94", MovieInformationActivity.getRating());
        assertTrue(MovieInformationActivity.getSynopsis().startsWith("Batman, Gordon"));
        // The cast comes back as one string, names joined by ", " in the same order getNames lists
        // them.
        assertEquals("Christian Bale, Gary Oldman, Heath Ledger", MovieInformationActivity.getCast());
        assertTrue(MovieInformationActivity.getCriticsComment().startsWith("Dark, tense"));
        assertEquals(List.of("Christian Bale", "Gary Oldman", "Heath Ledger"), MovieInformationActivity.getNames());
        // only the last of a member's characters is kept; one listed with none gets null
        assertEquals(Arrays.asList("Batman", null, "The Joker"), MovieInformationActivity.getCharacter());
    }
}
