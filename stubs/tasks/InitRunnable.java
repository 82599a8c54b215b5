// Stand-in for the ad SDK that DisplayPage calls (no registry serves it): it serves no ad.
package tasks;

import com.google.android.gms.internal.ads.f0_2;

import initialization.InitCallback;

public class InitRunnable implements Runnable {
    public final f0_2 manager;
    public final InitCallback callback;

    public InitRunnable(f0_2 manager, InitCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onInitializationComplete(manager.c());
    }
}
