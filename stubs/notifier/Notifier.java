// Stand-in for the ad SDK that DisplayPage calls (no registry serves it): it serves no ad.
package notifier;

public interface Notifier {
    interface Listener {
    }
}
