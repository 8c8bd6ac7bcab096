/*
 * Holds one process-wide set of shared components, built eagerly when the class is initialized and
 * handed out through static getters. The no-argument constructor creates most components with new,
 * takes the registry from ServiceLocator.getInstance() and picks a DeviceInfo through its
 * API-level factory. It then passes them by position to the private constructor, which stores them
 * in final fields. Every getter reads the same static instance, so callers anywhere in the process
 * get the same objects.
 */
package ads.signals;

import android.os.Build;

import com.google.android.gms.ads.internal.util.s_2;
import com.google.android.gms.internal.ads.ap2;
import com.google.android.gms.internal.ads.ch;
import com.google.android.gms.internal.ads.fm;
import com.google.android.gms.internal.ads.ha;
import com.google.android.gms.internal.ads.jb;
import com.google.android.gms.internal.ads.o0_2;
import com.google.android.gms.internal.ads.oj;
import com.google.android.gms.internal.ads.pp;
import com.google.android.gms.internal.ads.qm;
import com.google.android.gms.internal.ads.sp2;
import com.google.android.gms.internal.ads.tn2;
import com.google.android.gms.internal.ads.u8;
import com.google.android.gms.internal.ads.uq;
import com.google.android.gms.internal.ads.vk;
import com.google.android.gms.internal.ads.ye;

import ads.core.AppInfo;
import ads.core.Clock;
import ads.core.Config;
import ads.core.Settings;

import ads.support.Bridge;
import ads.support.Cookies;
import ads.support.DeviceInfo;
import ads.support.Sessions;

import ads.platform.Registry;
import ads.platform.ServiceLocator;

// Process-wide holder of the shared ads components.
public final class ServiceContainer {
    /**
     * Assigned by the static initializer, so the JVM builds every component once, when a static
     * member of this class is first touched. If building a component throws here, that first
     * access fails with an ExceptionInInitializerError.
     */
    private static ServiceContainer instance = new ServiceContainer();
    /**
     * Each field is final, is set only in the private constructor and has no setter. To swap a
     * component, change the argument passed for it in the no-argument constructor.
     */
    private final AppInfo appInfo;
    private final Clock clock;
    private final s_2 permissions;
    private final uq cookieJar;
    private final DeviceInfo deviceInfo;
    private final tn2 resources;
    private final vk identity;
    private final Bridge bridge;
    private final ap2 scheduler;
    private final Registry registry;
    private final com.google.android.gms.ads.internal.c_2 adsCore;
    private final o0_2 metrics;
    private final com.google.android.gms.ads.internal.util.d_2 utilities;
    private final ch logger;
    private final fm network;
    private final ha events;
    private final Cookies cache;
    private final Config config;
    private final Settings settings;
    private final jb threads;
    private final Sessions sessions;
    private final ye analytics;
    private final sp2 validator;
    private final oj pingSender;
    private final com.google.android.gms.ads.internal.util.o_2 tasks;
    private final pp tracker;
    private final qm signals;

    /**
     * The class is final, so this protected constructor can only be called from inside package
     * ads.signals. It supplies a default for each slot in the exact order of the private
     * constructor's parameter list.
     */
    protected ServiceContainer() {
        // Arguments are matched by position. DeviceInfo.forApiLevel reads Build.VERSION.SDK_INT
        // once here, so the chosen variant is fixed for this instance. The registry is the
        // ServiceLocator's shared instance rather than a new object.
        this(
          new AppInfo(),
          new Clock(),
          new s_2(),
          new uq(),
          DeviceInfo.forApiLevel(Build.VERSION.SDK_INT),
          new tn2(),
          new vk(),
          new Bridge(),
          new ap2(),
          ServiceLocator.getInstance(),
          new com.google.android.gms.ads.internal.c_2(),
          new o0_2(),
          new com.google.android.gms.ads.internal.util.d_2(),
          new ch(),
          new u8(),
          new fm(),
          new ha(),
          new Cookies(),
          new Config(),
          new Settings(),
          new jb(),
          new Sessions(),
          new ye(),
          new sp2(),
          new oj(),
          new com.google.android.gms.ads.internal.util.o_2(),
          new pp(),
          new qm()
        );
    }

    /**
     * Like every getter below, this returns a field of the static instance without creating
     * anything, so repeated calls return the same object.
     */
    public static oj getPingSender() {
        return instance.pingSender;
    }

    public static AppInfo getAppInfo() {
        return instance.appInfo;
    }

    public static Clock getClock() {
        return instance.clock;
    }

    public static s_2 getPermissions() {
        return instance.permissions;
    }

    public static uq getCookieJar() {
        return instance.cookieJar;
    }

    /**
     * Returns the variant chosen for the API level present when the instance was built.
     */
    public static DeviceInfo getDeviceInfo() {
        return instance.deviceInfo;
    }

    public static tn2 getResources() {
        return instance.resources;
    }

    public static vk getIdentity() {
        return instance.identity;
    }

    public static Bridge getBridge() {
        return instance.bridge;
    }

    public static ap2 getScheduler() {
        return instance.scheduler;
    }

    /**
     * Returns the ServiceLocator instance captured at initialization rather than an object this
     * class created.
     */
    public static Registry getRegistry() {
        return instance.registry;
    }

    public static com.google.android.gms.ads.internal.c_2 getAdsCore() {
        return instance.adsCore;
    }

    public static o0_2 getMetrics() {
        return instance.metrics;
    }

    public static com.google.android.gms.ads.internal.util.d_2 getUtilities() {
        return instance.utilities;
    }

    public static ch getLogger() {
        return instance.logger;
    }

    public static fm getNetwork() {
        return instance.network;
    }

    public static ha getEvents() {
        return instance.events;
    }

    public static Cookies getCache() {
        return instance.cache;
    }

    public static ye getAnalytics() {
        return instance.analytics;
    }

    public static Config getConfig() {
        return instance.config;
    }

    public static Settings getSettings() {
        return instance.settings;
    }

    public static jb getThreads() {
        return instance.threads;
    }

    public static Sessions getSessions() {
        return instance.sessions;
    }

    public static sp2 getValidator() {
        return instance.validator;
    }

    public static com.google.android.gms.ads.internal.util.o_2 getTasks() {
        return instance.tasks;
    }

    public static pp getTracker() {
        return instance.tracker;
    }

    public static qm getSignals() {
        return instance.signals;
    }

    /**
     * Stores the received components in the final fields, the only place they are assigned. After
     * this returns, the container cannot be pointed at other components.
     */
    private ServiceContainer(AppInfo appInfo,
                             Clock clock,
                             s_2 permissions,
                             uq cookieJar,
                             DeviceInfo deviceInfo,
                             tn2 resources,
                             vk identity,
                             Bridge bridge,
                             ap2 scheduler,
                             Registry registry,
                             com.google.android.gms.ads.internal.c_2 adsCore,
                             o0_2 metrics,
                             com.google.android.gms.ads.internal.util.d_2 utilities,
                             ch logger,
                             u8 certStore,
                             fm network,
                             ha events,
                             Cookies cache,
                             Config config,
                             Settings settings,
                             jb threads,
                             Sessions sessions,
                             ye analytics,
                             sp2 validator,
                             oj pingSender,
                             com.google.android.gms.ads.internal.util.o_2 tasks,
                             pp tracker,
                             qm signals) {
        this.appInfo = appInfo;
        this.clock = clock;
        this.permissions = permissions;
        this.cookieJar = cookieJar;
        this.deviceInfo = deviceInfo;
        this.resources = resources;
        this.identity = identity;
        this.bridge = bridge;
        this.scheduler = scheduler;
        this.registry = registry;
        this.adsCore = adsCore;
        this.metrics = metrics;
        this.utilities = utilities;
        this.logger = logger;
        this.network = network;
        this.events = events;
        this.cache = cache;
        this.config = config;
        this.settings = settings;
        this.threads = threads;
        this.sessions = sessions;
        this.analytics = analytics;
        this.validator = validator;
        this.pingSender = pingSender;
        this.tasks = tasks;
        this.tracker = tracker;
        this.signals = signals;
    }
}
