// Stand-in for the ad SDK that DisplayPage calls (no registry serves it): it serves no ad.
package ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequestBuilder {
    public final Set<String> testDevices = new HashSet<>();
}
