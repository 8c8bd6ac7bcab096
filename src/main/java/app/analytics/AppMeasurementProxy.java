/*
 * Wraps one b_2 instance held in a final field and exposes its operations under descriptive method
 * names. Every instance method forwards its arguments unchanged to a single method of that
 * instance and, where it returns something, hands that value back unchanged. The class keeps no
 * state of its own beyond the reference. The static create method builds a proxy through b_2's
 * static b method, so the wrapped instance comes from there rather than from the caller.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.b_2;

import java.util.List;
import java.util.Map;

public class AppMeasurementProxy {

    /**
     * Set once in the constructor and never reassigned; every call on the proxy goes through this
     * reference.
     */
    private final b_2 service;

    public AppMeasurementProxy(final b_2 service) {
        this.service = service;
    }

    public static AppMeasurementProxy create(final Context context,
                                             final String origin,
                                             final String action_extraParam_table,
                                             final String crash_errorName_appId,
                                             final Bundle bundle) {
        // b_2.b receives all five arguments in the order given, and g() on its result must yield
        // an AppMeasurementProxy for this return to compile.
        return b_2.b(context, origin, action_extraParam_table, crash_errorName_appId, bundle).g();
    }

    public void setMeasurementEnabled(final String value) {
        service.z(value);
    }

    public void logEvent(final String action_extraParam_table, final String crash_errorName_appId,
                         final Bundle bundle) {
        service.A(action_extraParam_table, crash_errorName_appId, bundle);
    }

    public void endSession(final String sessionId) {
        service.E(sessionId);
    }

    public long getTimestamp() {
        return service.J();
    }

    public String getAppInstanceId() {
        return service.I();
    }

    public String getAppId() {
        return service.M();
    }

    public List<Bundle> getConditionalUserProperties(final String packageName, final String eventName) {
        return service.w(packageName, eventName);
    }

    public String getCurrentScreenName() {
        return service.O();
    }

    public String getGmpAppId() {
        return service.D();
    }

    public String getCurrentScreenClass() {
        return service.Q();
    }

    public int getMaxUserProperties(final String origin) {
        return service.H(origin);
    }

    public Map<String, Object> getUserProperties(final String origin, final String name, final boolean userScoped) {
        return service.f(origin, name, userScoped);
    }

    public void setConditionalUserProperty(final String packageName, final String eventName,
                                           final Bundle properties) {
        service.o(packageName, eventName, properties);
    }

    public void setDefaultEventParameters(final Bundle parameters) {
        // The same b_2 method a backs the getter below; here the flag is false and whatever a
        // returns is discarded.
        service.a(parameters, false);
    }

    public Bundle getDefaultEventParameters(Bundle parameters) {
        // Calls a with the flag set to true and returns its result, so the setter above and this
        // getter differ only in that flag.
        return service.a(parameters, true);
    }

    public void clearConditionalUserProperty(final Bundle properties) {
        service.j(properties);
    }

    public void setUserPropertiesBundle(final Bundle properties) {
        service.y(properties);
    }

    public void setCurrentScreen(final Activity activity,
                                 final String screenName, final String nothing) {
        // The third parameter is passed through to i exactly as received.
        service.i(activity, screenName, nothing);
    }

    public void setUserProperty(final String packageName, final String eventName, final Object value) {
        // The value parameter is typed Object and forwarded unchanged to q.
        service.q(packageName, eventName, value);
    }
}
