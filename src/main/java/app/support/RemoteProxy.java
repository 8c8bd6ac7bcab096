package app.support;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Superclass for proxies sending low-level messages over Binder inter-process communication.
 *
 * <p>This class broadly mirrors {@link BinderStub}.
 */
public class RemoteProxy implements IInterface {

  private final IBinder binder;
  private final String interfaceDescriptor;

  /**
   * Constructor for RemoteProxy. `this` will send messages and receive replies over `binder`. Every
   * outgoing transaction will have its interface descriptor prefix set to `interfaceDescriptor`.
   */
  protected RemoteProxy(IBinder binder, String interfaceDescriptor) {
    this.binder = binder;
    this.interfaceDescriptor = interfaceDescriptor;
  }

  @Override
  public IBinder asBinder() {
    return binder;
  }

  protected final Parcel transact(int code, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      binder.transact(code, data, reply, 0);
      reply.readException();
      return reply;
    } catch (RuntimeException e) {
      reply.recycle();
      throw e;
    } finally {
      data.recycle();
    }
  }

  protected final Parcel newRequestParcel() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(interfaceDescriptor);
    return parcel;
  }
}
