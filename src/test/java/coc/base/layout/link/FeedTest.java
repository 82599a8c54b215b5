/*
 * Robolectric tests of the main screen's feed list, served by FeedServer from a shared temporary
 * copy of the feed folder that tests may overwrite. Each test starts MainActivity, whose load of
 * the selected category swaps in a new list adapter; helpers pick a spinner position or pull the
 * list down by touch, then wait for that new adapter. The cases cover rows and images, offline
 * start, missing, malformed and empty feeds, reloading on pull, rotation during a load, and the
 * Intent a row button sends to DisplayPage.
 */
package coc.base.layout.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;

import java.lang.reflect.Method;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * The single row shown when a category's file is absent, is not JSON or has an empty data
     * array.
     */
    private static final String NO_DATA = "No data available right now. Please visit this page after some time.";

    private MainActivity activity;

    @Before
    public void serveFeed() throws Exception {
        FeedSupport.serve();
    }

    private void choose(int position) throws InterruptedException {
        // Keeps the current adapter so waitForLoad can tell the new category's list from the old
        // one.
        Adapter before = activity.listView.getAdapter();
        activity.spinner.setSelection(position, false);
        FeedSupport.waitForLoad(activity, before);
    }

    /** Pulls the list down by touch, as a user does, until the refresh listener runs. */
    private void pullDown() throws Exception {
        // All events share one down time, so SwipeRefreshLayout reads them as one gesture; moving
        // from y 10 to 400 pulls far enough to start refreshing, which the assertion checks.
        long down = SystemClock.uptimeMillis();
        activity.mySwipeRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 400; y += 20) {
            activity.mySwipeRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        activity.mySwipeRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(down, down + 420, MotionEvent.ACTION_UP, 100, 400, 0));
        assertTrue(activity.mySwipeRefreshLayout.isRefreshing());
        // Robolectric draws no frames, so the spinner's move into place never ends in
        // View.onAnimationEnd, where SwipeRefreshLayout tells its listener: end it as a frame would.
        View circle = activity.mySwipeRefreshLayout.getChildAt(1);
        // onAnimationEnd is protected on View, so it is reached by reflection and made accessible
        // before the call.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        animationEnd.invoke(circle);
    }

    @Test
    public void categoryRowsShowTitlesAndImagesAndFollowTheSpinner() throws Exception {
        activity = FeedSupport.startLoaded();
        // The progress dialog was shown for the first load; startLoaded has already waited for it
        // to close.
        assertTrue(ShadowDialog.getShownDialogs().contains(activity.dialog));
        assertEquals(2, activity.listView.getAdapter().getCount());
        assertEquals("TH4 war base", FeedSupport.row(activity, 0));
        assertEquals("TH4 farming base", FeedSupport.row(activity, 1));
        // Rows are laid out later than the adapter is set, so both children must exist before the
        // second row's image can be checked.
        FeedSupport.waitFor(() -> activity.listView.getChildCount() == 2);
        FeedSupport.waitForImage(activity.listView.getChildAt(1).findViewById(R.id.srcImg));

        // Position 1 is TH5; choose waits until its adapter replaces TH4's.
        choose(1);
        assertEquals("TH5 hybrid base", FeedSupport.row(activity, 0));
        assertEquals("TH5 trophy base", FeedSupport.row(activity, 1));
    }

    @Test
    public void offlineShowsConnectMessageAndMakesNoRequest() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Baseline request count; it must not grow, which shows no fetch was made while offline.
        int requests = FeedServer.requests.size();

        activity = FeedSupport.startLoaded();
        assertEquals(1, activity.listView.getAdapter().getCount());
        assertEquals("Please connect to the internet and refresh the page", FeedSupport.row(activity, 0));
        assertEquals(requests, FeedServer.requests.size());

        // Pulling down while still offline shows the message again and turns the indicator off.
        pullDown();
        assertFalse(activity.mySwipeRefreshLayout.isRefreshing());
        assertEquals(requests, FeedServer.requests.size());
    }

    @Test
    public void missingBrokenOrEmptyFeedShowsNoDataMessage() throws Exception {
        // These writes stay in the shared temporary folder, so later tests in the same run see
        // them too.
        FeedSupport.write("th7.json", "<html>not the feed</html>");
        FeedSupport.write("th8.json", "{\"data\":[]}");
        activity = FeedSupport.startLoaded();

        for (int position : new int[] {2, 3, 4}) { // TH6 is missing (404), TH7 is not JSON, TH8 is empty
            choose(position);
            assertEquals(1, activity.listView.getAdapter().getCount());
            assertEquals(NO_DATA, FeedSupport.row(activity, 0));
            // The progress dialog must close even when the load ends in an error.
            assertFalse(activity.dialog.isShowing());
        }
    }

    @Test
    public void pullDownLoadsTheCategoryAgain() throws Exception {
        FeedSupport.write("th9.json", "{\"data\":[{\"title\":\"Old\",\"imageUrl\":\"\",\"desc\":\"\",\"baseLink\":\"\"}]}");
        activity = FeedSupport.startLoaded();
        // Position 5 is TH9, so this fetches the file just written.
        choose(5);
        assertEquals("Old", FeedSupport.row(activity, 0));

        FeedSupport.write("th9.json", "{\"data\":[{\"title\":\"New\",\"imageUrl\":\"\",\"desc\":\"\",\"baseLink\":\"\"}]}");
        Adapter before = activity.listView.getAdapter();
        pullDown();
        FeedSupport.waitForLoad(activity, before);
        assertEquals("New", FeedSupport.row(activity, 0));
        // Two fetches of the file, one from choose(5) and one from the pull, so the pull went back
        // to the server.
        assertEquals(2, Collections.frequency(FeedServer.requests, "/th9.json"));
        assertFalse(activity.mySwipeRefreshLayout.isRefreshing());
    }

    @Test
    public void rotatingWhileLoadingClosesTheOldProgressDialog() throws Exception {
        // setup() runs create, start and resume, so the first load is under way and its dialog is
        // showing.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        assertTrue(activity.dialog.isShowing());
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The activity is recreated; the variable still holds the old instance, whose dialog must
        // have been closed.
        controller.configurationChange(landscape);
        assertFalse(activity.dialog.isShowing());
        // The old screen's load still ends, and closes its dialog again, without a crash.
        FeedSupport.waitFor(() -> activity.listView.getAdapter() != null);
    }

    @Test
    public void rowButtonOpensDisplayPageWithThatRow() throws Exception {
        Intent open = FeedSupport.openRow(1);
        // The Intent names DisplayPage and carries the row's fields as the string extras title,
        // image, desc and link.
        assertEquals(DisplayPage.class.getName(), open.getComponent().getClassName());
        Bundle extras = open.getExtras();
        assertEquals("TH4 farming base", extras.getString("title"));
        assertEquals("https://feed.example/base.png", extras.getString("image"));
        assertEquals("Keeps the storages in the middle.", extras.getString("desc"));
        assertEquals("https://links.example/th4-farm", extras.getString("link"));
    }
}
