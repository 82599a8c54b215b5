// Stand-in for the ad SDK that DisplayPage calls (no registry serves it): it serves no ad.
package ads;

import notifier.Notifier;

public class NativeAdListenerWrapper {
    public NativeAdListenerWrapper(Notifier.Listener listener) {
    }
}
