// Stand-in for the ad SDK that DisplayPage calls (no registry serves it): it serves no ad.
package ads;

public class FlagStore {
    public static final FlagStore instance = new FlagStore();

    public final Flags flags = new Flags();

    public static class Flags {
        public <T> T read(ConfigFlag<T> flag) {
            return flag.defaultValue;
        }
    }
}
