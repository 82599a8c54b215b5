// Stand-in for the ad SDK that DisplayPage calls (no registry serves it): it serves no ad.
package wrapper;

public class ResultHolder<T> {
    public final T result;

    public ResultHolder(T result) {
        this.result = result;
    }
}
