/*
 * A dialog button listener that, on any button click, passes the held MainActivity to
 * MainActivity.finishFromInnerAlt, ignoring which dialog and which button.
 */
package app.home;

import android.content.DialogInterface;

import coc.base.layout.link.MainActivity;

public class ActivityFinishListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ActivityFinishListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        MainActivity.finishFromInnerAlt(activity);
    }
}
