/*
 * Static helpers for Binder parcels that use an int flag for booleans and for nullable
 * parcelables, and a null binder for an absent interface; the private constructor blocks
 * instances.
 */
package app.support;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** Helpers for sending and receiving arguments over inter-process communication. */
public class Parcels {
  static {
    Parcels.class.getClassLoader();
  }

  private Parcels() {}

  public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
    // A leading 0 marks a null value, and any other int means the object's data follows.
    if (parcel.readInt() == 0) {
      return null;
    }
    return creator.createFromParcel(parcel);
  }

  public static void writeStrongInterface(Parcel parcel, IInterface interfaceValue) {
    if (interfaceValue == null) {
      parcel.writeStrongBinder(null);
    } else {
      parcel.writeStrongBinder(interfaceValue.asBinder());
    }
  }

  public static void writeBoolean(Parcel parcel, boolean value) {
    parcel.writeInt(value ? 1 : 0);
  }

}
