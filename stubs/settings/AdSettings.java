// Stand-in for the ad SDK that DisplayPage calls (no registry serves it): it serves no ad.
package settings;

import android.os.RemoteException;

import ads.AdapterCreator;
import ads.InitListener;
import wrapper.ResultHolder;

public class AdSettings {
    public void setInitListener(InitListener listener) throws RemoteException {
    }

    public void setAdapterCreator(AdapterCreator adapterCreator) throws RemoteException {
    }

    public void initialize() throws RemoteException {
    }

    public void D0(String appId, ResultHolder<?> holder) throws RemoteException {
    }
}
