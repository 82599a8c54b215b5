// Stand-in for the ad SDK that DisplayPage calls (no registry serves it): it serves no ad.
package ads;

public class NativeAdSettings {
    public NativeAdSettings(int version, boolean returnUrlsForImages, int imageOrientation, boolean requestMultipleImages,
                            int adChoicesPlacement, Object videoOptions, boolean requestCustomMuteThisAd, int mediaAspectRatio) {
    }
}
