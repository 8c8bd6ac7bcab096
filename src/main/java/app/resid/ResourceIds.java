/*
 * Holds one public integer constant, app_resource_id, for use elsewhere.
 */
package app.resid;

public final class ResourceIds {
    public static final int app_resource_id = 2131034118;
}
