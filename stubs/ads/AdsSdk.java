// Stand-in for the ad SDK that DisplayPage calls (no registry serves it): it serves no ad.
package ads;

public class AdsSdk {
    public static final AdsSdk instance = new AdsSdk();

    public final AdLoaderFactory loaderFactory = new AdLoaderFactory();
}
