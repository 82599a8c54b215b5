// Stand-in for the ad SDK that DisplayPage calls (no registry serves it): it serves no ad.
package ads;

import android.content.Context;

import com.google.android.gms.internal.ads.MobileAdsSettingManager;

public class AdsInitializer {
    public static AdsInitializer instance;

    public AdsInitializer(int version) {
    }

    public AdsInitializer(MobileAdsSettingManager manager) {
    }

    public void initialize(Context context, String appId) {
    }
}
