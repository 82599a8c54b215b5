// Stand-in for the ad SDK that DisplayPage calls (no registry serves it): it serves no ad.
package ads;

import android.os.Handler;
import android.os.Looper;

public class UiHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
