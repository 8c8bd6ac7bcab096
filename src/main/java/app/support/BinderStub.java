package app.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** {@link Binder} base class for the receiving side of {@link RemoteProxy}. */
public class BinderStub extends Binder implements IInterface {

  /**
   * Constructor for BinderStub. `this` will be attached as the local interface.
   *
   * @param descriptor Interface descriptor under which `this` is attached.
   */
  protected BinderStub(String descriptor) {
    attachInterface(this, descriptor);
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    boolean handled = false;
    if (code <= 16777215) {
      data.enforceInterface(getInterfaceDescriptor());
    } else {
      // Codes above the last user transaction code are handled by the base Binder.onTransact
      handled = super.onTransact(code, data, reply, flags);
    }
    return handled || handleTransaction(code, data, reply, flags);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  /** Overridden by subclass to handle transactions. */
  protected boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
    return false;
  }
}
