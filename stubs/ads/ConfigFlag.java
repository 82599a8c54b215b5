// Stand-in for the ad SDK that DisplayPage calls (no registry serves it): it serves no ad.
package ads;

public class ConfigFlag<T> {
    public final T defaultValue;

    public ConfigFlag(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
