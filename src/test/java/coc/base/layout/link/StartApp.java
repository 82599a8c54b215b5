package coc.base.layout.link;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        FeedServer.start(new File("stubs/feed"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 500 && (activity.dialog.isShowing() || activity.listView.getAdapter() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Dialog prompt = ShadowDialog.getShownDialogs().get(0);
        System.out.println("Prompt: " + ((TextView) prompt.findViewById(androidx.appcompat.R.id.alertTitle)).getText()
                + " / " + ((TextView) prompt.findViewById(android.R.id.message)).getText());
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE}) {
            System.out.println("  [" + ((AlertDialog) prompt).getButton(button).getText() + "]");
        }
        System.out.println("Category: " + activity.spinner.getSelectedItem());
        Adapter rows = activity.listView.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            Object row = rows.getItem(i);
            System.out.println("  " + (row instanceof app.home.PageItem ? ((app.home.PageItem) row).title : row));
        }
    }
}
