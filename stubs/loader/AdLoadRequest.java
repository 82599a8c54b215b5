// Stand-in for the ad SDK that DisplayPage calls (no registry serves it): it serves no ad.
package loader;

import android.content.Context;

import ads.AdRequestConverter;
import ads.FallbackAdLoader;

public class AdLoadRequest {
    public final Context context;
    public final FallbackAdLoader loader;
    public final AdRequestConverter converter;

    public AdLoadRequest(Context context, FallbackAdLoader loader, AdRequestConverter converter) {
        this.context = context;
        this.loader = loader;
        this.converter = converter;
    }
}
