// Stand-in for a part of the ads SDK that no registry serves here: only what the app's code
// calls.
package ads.platform;

public class ServiceLocator implements Registry {
    private static final ServiceLocator instance = new ServiceLocator();

    public static ServiceLocator getInstance() {
        return instance;
    }
}
