/*
 * Robolectric tests of the detail screen, each opened with the Intent that clicking the second row
 * of the loaded main list produces. They check the shown title, description and image, one more ad
 * initialisation callback on every launch, and that the download button either starts a view
 * Intent for the entry's link or shows a toast when nothing can handle it.
 */
package coc.base.layout.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.internal.ads.MobileAdsSettingManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DisplayPageTest {
    private Intent open;

    @Before
    public void openSecondRow() throws Exception {
        FeedSupport.serve();
        // Position 1 is the second visible row, the farming base that the assertions below expect.
        open = FeedSupport.openRow(1);
    }

    @Test
    public void detailShowsTheEntryAndGoesThroughTheAdSdkEachTime() throws Exception {
        // The settings manager is one per process and keeps callbacks from earlier launches, so
        // the loop checks growth from this baseline: page 1 must reach baseline + 1 and page 2
        // baseline + 2.
        int callbacks = MobileAdsSettingManager.getInstance().initCallbacks.size();
        for (int page = 1; page <= 2; page++) {
            DisplayPage detail = Robolectric.buildActivity(DisplayPage.class, open).setup().get();
            assertEquals("TH4 farming base", ((TextView) detail.findViewById(R.id.fileTitle)).getText().toString());
            assertEquals("Keeps the storages in the middle.", ((TextView) detail.findViewById(R.id.fileDescription)).getText().toString());
            FeedSupport.waitForImage(detail.findViewById(R.id.imgSrc));
            assertTrue(MobileAdsSettingManager.getInstance().initializing);
            assertEquals(callbacks + page, MobileAdsSettingManager.getInstance().initCallbacks.size());
        }
    }

    @Test
    public void downloadOpensTheEntryLink() {
        DisplayPage detail = Robolectric.buildActivity(DisplayPage.class, open).setup().get();

        detail.findViewById(R.id.btnDownload).performClick();
        Intent browse = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://links.example/th4-farm", browse.getDataString());
    }

    @Test
    public void downloadOfALinkNoAppOpensToastsInsteadOfCrashing() {
        // With checkActivities on, startActivity throws when no activity resolves the Intent, as
        // on a device, so the app's toast path runs.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A link with no scheme and a missing link must both end in the same toast rather than a
        // crash.
        for (Intent page : new Intent[] {new Intent(open).putExtra("link", "links.example/th4-farm"), new Intent(open).putExtra("link", (String) null)}) {
            DisplayPage detail = Robolectric.buildActivity(DisplayPage.class, page).setup().get();
            detail.findViewById(R.id.btnDownload).performClick();
            assertEquals("No app can open this link.", ShadowToast.getTextOfLatestToast());
            // Clears the toast so the next case cannot pass on this case's text.
            ShadowToast.reset();
        }
    }
}
