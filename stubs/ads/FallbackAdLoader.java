// Stand-in for the ad SDK that DisplayPage calls (no registry serves it): it serves no ad.
package ads;

import android.os.RemoteException;

public class FallbackAdLoader {
    public final EmptyAdLoader loader;

    public FallbackAdLoader(EmptyAdLoader loader) {
        this.loader = loader;
    }

    public void loadAd(AdRequestParams request) throws RemoteException {
        loader.loadAd(request);
    }
}
