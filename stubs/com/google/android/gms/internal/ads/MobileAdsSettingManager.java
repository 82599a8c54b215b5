// Stand-in for the ad SDK that DisplayPage calls (no registry serves it): it serves no ad.
package com.google.android.gms.internal.ads;

import android.content.Context;

import ads.AdsInitializer;
import initialization.InitCallback;
import initialization.InitStatus;
import settings.AdSettings;

import java.util.ArrayList;

/**
 * The settings manager: one per process. initializing is set while initialising, initialized once
 * initialised; lock guards both.
 */
public class MobileAdsSettingManager {
    private static final MobileAdsSettingManager instance = new MobileAdsSettingManager();

    public final ArrayList<InitCallback> initCallbacks = new ArrayList<>();
    public final Object lock = new Object();
    public AdSettings settings;
    public boolean initializing;
    public boolean initialized;
    public AdsInitializer initializer;

    public static MobileAdsSettingManager getInstance() {
        return instance;
    }

    public String b() {
        return "stand-in";
    }

    public InitStatus getInitStatus() {
        return new InitStatus();
    }

    public void loadSettings(Context context) {
        if (settings == null) {
            settings = new AdSettings();
        }
    }
}
