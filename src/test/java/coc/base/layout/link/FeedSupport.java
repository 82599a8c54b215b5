package coc.base.layout.link;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.ImageView;

import app.home.PageItem;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import server.FeedServer;

/** Serves a copy of stubs/feed/ through the feed stand-in, which tests may change, and waits on the app. */
final class FeedSupport {
    static Path folder;

    static void serve() throws IOException {
        if (folder == null) {
            folder = Files.createTempDirectory("feed");
            for (File file : new File("stubs/feed").listFiles()) {
                Files.copy(file.toPath(), folder.resolve(file.getName()));
            }
        }
        FeedServer.start(folder.toFile());
    }

    static void write(String name, String text) throws IOException {
        Files.write(folder.resolve(name), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper, with the clock moving, until done holds; fails after ten seconds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** Waits until a load has put a new adapter, other than before, in the list. */
    static void waitForLoad(MainActivity activity, Adapter before) throws InterruptedException {
        waitFor(() -> !activity.dialog.isShowing() && activity.listView.getAdapter() != before);
    }

    /** Waits until the view shows the feed's orange image, not the green launcher icon. */
    static void waitForImage(ImageView view) throws InterruptedException {
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(20, 20) == 0xffef6c00);
    }

    /** Starts the main screen and waits until the first category has loaded. */
    static MainActivity startLoaded() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForLoad(activity, null);
        return activity;
    }

    /** Starts the main screen, waits for the first category and clicks the button of row position. */
    static Intent openRow(int position) throws InterruptedException {
        MainActivity activity = startLoaded();
        waitFor(() -> activity.listView.getChildCount() > position);
        activity.listView.getChildAt(position).findViewById(R.id.viewBase).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    static String row(MainActivity activity, int position) {
        Object item = activity.listView.getAdapter().getItem(position);
        return item instanceof PageItem ? ((PageItem) item).title : item.toString();
    }
}
