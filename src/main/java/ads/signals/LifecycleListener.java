/*
 * Contract with two no-argument callbacks, one for entering foreground and one for entering
 * background.
 */
package ads.signals;

public interface LifecycleListener {
    void onForeground();
    void onBackground();
}
