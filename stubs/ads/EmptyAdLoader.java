// Stand-in for the ad SDK that DisplayPage calls (no registry serves it): it serves no ad.
package ads;

import android.os.RemoteException;

public class EmptyAdLoader {
    public void loadAd(AdRequestParams request) throws RemoteException {
    }
}
