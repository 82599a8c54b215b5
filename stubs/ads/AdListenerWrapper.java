// Stand-in for the ad SDK that DisplayPage calls (no registry serves it): it serves no ad.
package ads;

import callbacks.BaseCallback;

public class AdListenerWrapper {
    public AdListenerWrapper(BaseCallback listener) {
    }
}
