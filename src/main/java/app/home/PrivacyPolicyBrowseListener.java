/*
 * Dialog click handler that opens a fixed privacy policy web page with an ACTION_VIEW intent
 * started from the held activity.
 */
package app.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import coc.base.layout.link.MainActivity;

public class PrivacyPolicyBrowseListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public PrivacyPolicyBrowseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Uri uri = Uri.parse("https://privacypolicy.example/index.html");
        Intent browse = new Intent(Intent.ACTION_VIEW,uri);
        // The dialog is not cancelled here, and the button pressed does not change the result.
        activity.startActivity(browse);
    }
}
