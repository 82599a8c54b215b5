// Stand-in for the ad SDK that DisplayPage calls (no registry serves it): it serves no ad.
package ads;

import android.content.Context;

public class AdRequestConverter {
    public static final AdRequestConverter instance = new AdRequestConverter();

    public AdRequestParams convert(Context context, AdRequestParams request) {
        return request;
    }
}
