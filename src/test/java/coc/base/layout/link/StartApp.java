/*
 * A runnable Robolectric entry point: it starts the main screen against the served feed folder,
 * waits for the first category, then prints the privacy prompt's title, message and button labels,
 * the selected category and each loaded row.
 */
package coc.base.layout.link;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.FeedServer;

/**
 * Starts the app in its host, with the feed stand-in serving stubs/feed/, and prints what the main
 * screen shows. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // FeedServer starts once per JVM, so if another test started it first, that earlier folder
        // is the one served.
        FeedServer.start(new File("stubs/feed"));
        MainActivity activity = FeedSupport.startLoaded();
        // Assumes the prompt was the first dialog shown; the progress dialog is no AlertDialog, so
        // the cast would fail on it.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        System.out.println("Prompt: " + ((TextView) prompt.findViewById(androidx.appcompat.R.id.alertTitle)).getText()
                + " / " + ((TextView) prompt.findViewById(android.R.id.message)).getText());
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE}) {
            System.out.println("  [" + prompt.getButton(button).getText() + "]");
        }
        System.out.println("Category: " + activity.spinner.getSelectedItem());
        for (int i = 0; i < activity.listView.getAdapter().getCount(); i++) {
            System.out.println("  " + FeedSupport.row(activity, i));
        }
    }
}
