/*
 * Contract for three callbacks: a start, a view being bound, and a stop.
 */
package ads.signals;

import android.view.View;

public interface ViewListener {
    void onStart();
    void onViewBound(View view);
    void onStop();
}
