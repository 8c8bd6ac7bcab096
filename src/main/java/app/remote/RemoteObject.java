package app.remote;

/**
 * What the remote service interfaces in app.ipc take and give back.
 */
public class RemoteObject {
}
