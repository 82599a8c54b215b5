// Stand-in for the ad SDK that DisplayPage calls (no registry serves it): it serves no ad.
package com.google.android.gms.internal.ads;

import android.content.Context;

import ads.AdsInitializer;
import initialization.InitCallback;
import initialization.InitStatus;
import settings.AdSettings;

import java.util.ArrayList;

/**
 * The settings manager: one per process. d is set while initialising, e once initialised; b is the
 * lock for both.
 */
public class f0_2 {
    private static final f0_2 instance = new f0_2();

    public final ArrayList<InitCallback> a = new ArrayList<>();
    public final Object b = new Object();
    public AdSettings c;
    public boolean d;
    public boolean e;
    public AdsInitializer g;

    public static f0_2 a() {
        return instance;
    }

    public String b() {
        return "stand-in";
    }

    public InitStatus c() {
        return new InitStatus();
    }

    public void d(Context context) {
        if (c == null) {
            c = new AdSettings();
        }
    }
}
