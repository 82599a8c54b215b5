/*
 * Robolectric tests of the main screen at start: the category spinner, the privacy prompt that
 * cannot be cancelled and its three buttons, the stored agreement that stops the prompt on later
 * starts, and the two-step back press. Agreement state is kept in the policyCheck shared
 * preferences, so a start within a test sees what earlier clicks in that test stored.
 */
package coc.base.layout.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void serveFeed() throws Exception {
        FeedSupport.serve();
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The latest privacy prompt shown, or null; the progress dialog is no AppCompat AlertDialog. */
    private static AlertDialog prompt() {
        // Keeps the last AlertDialog among all shown dialogs, so after several starts this returns
        // the newest prompt.
        AlertDialog prompt = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            prompt = dialog instanceof AlertDialog ? (AlertDialog) dialog : prompt;
        }
        return prompt;
    }

    private static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("policyCheck", Context.MODE_PRIVATE);
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles the main looper so work the click posts, such as dismissal or the toast, has run
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertPromptTexts(AlertDialog dialog) {
        assertTrue(dialog.isShowing());
        // Not cancelable: back cannot dismiss the prompt, only its buttons can.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Dear user,", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Check our Privacy Policy and accept it.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("I Agree", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Read Privacy Policy", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        assertEquals("I do not agree", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    /** Each button on a new start: "I do not agree" closes, "Read Privacy Policy" opens the page, "I Agree" stores key. */
    private static void assertPromptButtons(String key) {
        // A fresh activity per button, because declining finishes its activity and agreeing stores
        // the key that would stop later prompts.
        MainActivity declined = start();
        assertPromptTexts(prompt());
        click(prompt(), DialogInterface.BUTTON_NEGATIVE);
        // Declining finishes the screen itself, not just the dialog.
        assertTrue(declined.isFinishing());

        MainActivity reading = start();
        click(prompt(), DialogInterface.BUTTON_NEUTRAL);
        Intent browse = shadowOf(reading).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://privacypolicy.example/index.html", browse.getDataString());

        start();
        click(prompt(), DialogInterface.BUTTON_POSITIVE);
        // Agreeing stores the string "1" under the key this prompt checks.
        assertEquals("1", preferences().getString(key, null));
        assertEquals("Policy agreement done!", ShadowToast.getTextOfLatestToast());
        assertFalse(prompt().isShowing());
    }

    @Test
    public void startShowsCategoriesPromptAndLoadsTheFirstCategory() throws Exception {
        MainActivity activity = start();

        // 17 categories: TH4 at position 0, TH14 at 10 and BH9 last at 16.
        assertEquals(17, activity.spinner.getCount());
        assertEquals("TH4", activity.spinner.getItemAtPosition(0).toString());
        assertEquals("TH14", activity.spinner.getItemAtPosition(10).toString());
        assertEquals("BH9", activity.spinner.getItemAtPosition(16).toString());
        assertEquals("TH4", activity.spinner.getSelectedItem().toString());
        assertTrue(prompt().isShowing());
        // null because the first load replaces the absent adapter.
        FeedSupport.waitForLoad(activity, null);
        assertEquals("TH4 war base", FeedSupport.row(activity, 0));
    }

    @Test
    public void firstPromptDeclineReadAndAgreeThenNoPrompt() {
        assertPromptButtons("agreement");

        // Forgets dialogs from earlier starts so prompt() sees only the next start's dialogs.
        ShadowDialog.reset();
        start();
        assertNull(prompt());
    }

    @Test
    public void secondPromptDeclineReadAndAgree() {
        // With agreement already "2" the second prompt appears, whose accept writes under
        // policyCheck; commit writes at once so the next start reads it.
        preferences().edit().putString("agreement", "2").commit();
        assertPromptButtons("policyCheck");
    }

    @Test
    public void backToastsOnceThenGoesHome() {
        MainActivity activity = start();

        // The first back press only warns with a toast and starts nothing.
        pressBack(activity);
        assertEquals("Press the back button once again to close the application.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        pressBack(activity);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // The home Intent carries exactly FLAG_ACTIVITY_NEW_TASK, and the activity keeps running
        // instead of finishing.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
        assertFalse(activity.isFinishing());
    }

    private static void pressBack(MainActivity activity) {
        // Sends a full down and up pair, as a real key press delivers.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
