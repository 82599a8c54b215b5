// Stand-in for the ad SDK that DisplayPage calls (no registry serves it): it serves no ad.
package callbacks;

public abstract class BaseCallback {
}
