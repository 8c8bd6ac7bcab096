// Stand-in for the Google Play services measurement SDK, which no registry serves here: only
// what the app's code calls, kept in memory.
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.analytics.AppMeasurementProxy;

/**
 * Holds screen names, user properties, conditional properties and default parameters in fields of
 * one instance, which `b` creates anew on each call with the given app id and `g` wraps in an
 * `AppMeasurementProxy`; the logging and setter methods with empty bodies keep nothing.
 */
public class b_2 {
    private final String appId;
    private final String instanceId = UUID.randomUUID().toString();
    private final List<Bundle> conditionalProperties = new ArrayList<>();
    private final Map<String, Object> userProperties = new HashMap<>();
    private final Bundle defaultParameters = new Bundle();
    private String screenName;
    private String screenClass;

    private b_2(String appId) {
        this.appId = appId;
    }

    public static b_2 b(Context context, String origin, String table, String appId, Bundle bundle) {
        return new b_2(appId);
    }

    public AppMeasurementProxy g() {
        return new AppMeasurementProxy(this);
    }

    public Bundle a(Bundle parameters, boolean read) {
        if (!read) {
            defaultParameters.putAll(parameters);
        }
        return new Bundle(defaultParameters);
    }

    public void A(String origin, String name, Bundle parameters) {
    }

    public int H(String origin) {
        return 25;
    }

    public void E(String sessionId) {
    }

    public String D() {
        return appId;
    }

    public String I() {
        return instanceId;
    }

    public long J() {
        return System.currentTimeMillis();
    }

    public String M() {
        return appId;
    }

    public String O() {
        return screenName;
    }

    public String Q() {
        return screenClass;
    }

    public Map<String, Object> f(String origin, String name, boolean userScoped) {
        return new HashMap<>(userProperties);
    }

    public void i(Activity activity, String screenName, String screenClass) {
        this.screenName = screenName;
        this.screenClass = screenClass;
    }

    public void j(Bundle properties) {
        conditionalProperties.remove(properties);
    }

    public void o(String origin, String name, Bundle properties) {
        conditionalProperties.add(properties);
    }

    public void q(String origin, String name, Object value) {
        userProperties.put(name, value);
    }

    public List<Bundle> w(String origin, String name) {
        return new ArrayList<>(conditionalProperties);
    }

    public void y(Bundle properties) {
    }

    public void z(String value) {
    }
}
