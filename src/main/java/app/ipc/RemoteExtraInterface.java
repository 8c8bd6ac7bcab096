/*
 * Android binder interface with two calls that each take a RemoteObject, an operacao string, an
 * index and an extra RemoteObject, and return a RemoteObject.
 */
package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import app.remote.RemoteObject;

public interface RemoteExtraInterface extends IInterface {

	public RemoteObject queryWithExtra(RemoteObject builder, String operacao, int index, RemoteObject builderExtra) throws RemoteException;
	
	public RemoteObject updateWithExtra(RemoteObject builder, String operacao, int index, RemoteObject builderExtra) throws RemoteException;
	
}
