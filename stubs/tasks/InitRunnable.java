// Stand-in for the ad SDK that DisplayPage calls (no registry serves it): it serves no ad.
package tasks;

import com.google.android.gms.internal.ads.MobileAdsSettingManager;

import initialization.InitCallback;

public class InitRunnable implements Runnable {
    public final MobileAdsSettingManager manager;
    public final InitCallback callback;

    public InitRunnable(MobileAdsSettingManager manager, InitCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onInitializationComplete(manager.getInitStatus());
    }
}
