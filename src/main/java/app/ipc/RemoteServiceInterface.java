/*
 * Android binder interface keyed by service name. Two lookups return a RemoteObject for a name and
 * index, two setters send a boolean with a security RemoteObject and return an int, and getVersion
 * returns an int.
 */
package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import app.remote.RemoteObject;

public interface RemoteServiceInterface extends IInterface {

	public RemoteObject getServiceInfo(RemoteObject builder, String serviceName, int index) throws RemoteException;
	
	public RemoteObject getServiceStatus(RemoteObject builder, String serviceName, int index) throws RemoteException;
	
	public int setServiceEnabled(RemoteObject securityBuilder, String serviceName, boolean enabled) throws RemoteException;
	
	public int setServiceActive(RemoteObject securityBuilder, String serviceName, boolean active) throws RemoteException;
	
	public int getVersion() throws RemoteException;
	
}
