/*
 * Robolectric tests of the launcher, each on a freshly set-up MainActivity: the prompt and movie
 * names it lists, the version parsing stores, how a second parse with no scanned text behaves,
 * what a tracked poster records, logs and starts, and GlobalInfo's progress dialog.
 */
package com.TorvoVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

    @Before
    public void openLauncher() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void launcherListsThePromptAndTheBundledMovies() {
        ListAdapter list = main.getListAdapter();
        List<Object> rows = new ArrayList<Object>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add(list.getItem(i));
        }
        // The prompt is the first row, followed by the three bundled movies in list order.
        assertEquals(List.of("Please point the App to a poster of the following Movies",
                "Inception", "The Dark Knight", "Avatar"), rows);
        assertEquals("1.0", ((GlobalInfo) main.getApplicationContext()).getVersion());
    }

    @Test
    public void parsingWithNoScannedTextAfterAMatchedPosterLoadsTheListAgain() {
        GlobalInfo app = (GlobalInfo) main.getApplicationContext();
        // Parsing with scanned text first leaves GlobalInfo in the state a trailer screen would.
        app.setText("inception_1");
        new XMLParsing(main); // as the trailer screen parses
        // Clearing text, version and movie name makes anything seen afterwards come only from the
        // next parse.
        app.setText(null);
        app.setVersion(null);
        app.setMovieName(null);

        new XMLParsing(main); // as the launcher parses
        assertEquals("1.0", app.getVersion());
        // With no scanned text the parse restores the version but sets no movie name.
        assertNull(app.getMovieName());
    }

    @Test
    public void trackedPosterOpensItsTrailerScreen() {
        main.onTrackableFound("inception_1");

        assertEquals("inception_1", ((GlobalInfo) main.getApplicationContext()).getText());
        // Relies on onTrackableFound's DebugLog.LOGI line being the first entry logged under QCAR
        // in this test.
        assertEquals("Trackable found: inception_1", ShadowLog.getLogsForTag("QCAR").get(0).msg);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ThumbnailList.class.getName(), started.getComponent().getClassName());
        assertEquals("inception_1", started.getStringExtra("trackable"));
    }

    @Test
    public void showProgressDialogShowsItsTitleAndMessage() {
        // Called statically with no activity; the dialog is already showing when it returns.
        ProgressDialog dialog = GlobalInfo.showProgressDialog("Loading", "Fetching trailers");

        assertTrue(dialog.isShowing());
        assertEquals("Loading", shadowOf(dialog).getTitle());
        assertEquals("Fetching trailers", shadowOf(dialog).getMessage());
    }
}
