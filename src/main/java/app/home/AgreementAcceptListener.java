/*
 * Dialog click handler that records acceptance by saving "agreement" as "1" in the activity's
 * shared preferences, then shows a short toast and cancels the dialog.
 */
package app.home;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import coc.base.layout.link.MainActivity;

public class AgreementAcceptListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public AgreementAcceptListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
     public void onClick(final DialogInterface dialog, int which) {
         SharedPreferences.Editor prefEditor;
         prefEditor = activity.preferences.edit();
         prefEditor.putString("agreement","1");
         // commit writes synchronously, so the flag is stored before the toast appears and the
         // dialog closes.
         prefEditor.commit();
         Toast.makeText(activity,"Policy agreement done!",Toast.LENGTH_SHORT).show();
         dialog.cancel();
     }
}
