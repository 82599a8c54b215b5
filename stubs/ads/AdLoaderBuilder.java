// Stand-in for the ad SDK that DisplayPage calls (no registry serves it): it serves no ad.
package ads;

import android.os.RemoteException;

public class AdLoaderBuilder {
    public void setNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {
    }

    public void setNativeAdOptions(NativeAdSettings options) throws RemoteException {
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
    }

    public FallbackAdLoader build() throws RemoteException {
        return new FallbackAdLoader(new EmptyAdLoader());
    }
}
