// Stand-in for the ad SDK that DisplayPage calls (no registry serves it): it serves no ad.
package ads;

import com.google.android.gms.internal.ads.MobileAdsSettingManager;

public class InitListener {
    public InitListener(MobileAdsSettingManager manager) {
    }
}
