// Stand-in for the ad SDK that DisplayPage calls (no registry serves it): it serves no ad.
package ads;

import android.content.Context;

public class AdsConfig {
    public static final ConfigFlag<Boolean> initFlag = new ConfigFlag<>(false);

    public static void initialize(Context context) {
    }
}
