// Stand-in for the ad SDK that DisplayPage calls (no registry serves it): it serves no ad.
package ads;

import com.google.android.gms.internal.ads.f0_2;

public class InitListener {
    public InitListener(f0_2 manager) {
    }
}
