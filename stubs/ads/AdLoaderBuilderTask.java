// Stand-in for the ad SDK that DisplayPage calls (no registry serves it): it serves no ad.
package ads;

import android.content.Context;

public class AdLoaderBuilderTask {
    public AdLoaderBuilderTask(AdLoaderFactory factory, Context context, String adUnitId, AdapterCreator adapterCreator) {
    }

    public Object create(Context context, boolean remote) {
        return new AdLoaderBuilder();
    }
}
