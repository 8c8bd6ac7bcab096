// Stand-in for a part of the ads SDK that no registry serves here: only what the app's code
// calls.
package ads.core;

public class Clock {
}
