// Stand-in for the ad SDK that DisplayPage calls (no registry serves it): it serves no ad.
package initialization;

public interface InitCallback {
    void onInitializationComplete(InitStatus initStatus);
}
