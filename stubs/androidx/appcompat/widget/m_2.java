// Stand-in for the ad SDK that DisplayPage calls (no registry serves it): it serves no ad.
package androidx.appcompat.widget;

import android.util.Log;

/** The ad SDK's logger. */
public class m_2 {
    private static final String TAG = "Ads";

    public static void g(String message) {
        Log.w(TAG, message);
    }

    public static void h(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void k(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
