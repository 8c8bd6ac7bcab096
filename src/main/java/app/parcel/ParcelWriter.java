package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * ParcelWriter -- Writes fields into a {@link Parcel} as tagged entries, with variable-sized
 * values preceded by their length.
 */
public class ParcelWriter {

    /**
     * Writes a header with id 20293 and a zero size placeholder. The returned position must be
     * passed to finishObjectHeader once all fields are written.
     */
    public static int beginObjectHeader(Parcel parcel) {
        return writeObjectHeader(parcel, 20293);
    }

    /**
     * Overwrites the placeholder with the byte count written since startPos, excluding the header
     * itself.
     */
    public static void finishObjectHeader(Parcel parcel, int startPos) {
        fillObjectSize(parcel, startPos);
    }

    /**
     * Writes a boolean to be reconstructed into a {@link Parcel}
     *
     * @param parcel {@link Parcel}
     * @param id field id for this object
     * @param val boolean field value
     */
    public static void writeBoolean(Parcel parcel, int id, boolean val) {
        writeTagHeader(parcel, id, 4);
        // Stored as a full 4-byte int, 1 or 0, to match the size of 4 in the tag.
        parcel.writeInt(val ? 1 : 0);
    }

    /**
     * Writes a {@link Bundle} to be reconstructed into a {@link Parcel}.  Null values will be
     * omitted if {@code writeNull} is false.
     *
     * @param parcel {@link Parcel}
     * @param id field id for this object
     * @param bundle {@link Bundle}
     * @param writeNull if true, a null value will be written
     */
    public static void writeBundle(Parcel parcel, int id, Bundle bundle, boolean writeNull) {
        if (bundle == null) {
            if (writeNull) {
                // A zero-size tag tells the reader the field is present but null. With writeNull
                // false the field is left out entirely.
                writeTagHeader(parcel, id, 0);
            }
            return;
        }

        int startPos = writeObjectHeader(parcel, id);
        parcel.writeBundle(bundle);
        fillObjectSize(parcel, startPos);
    }

    /**
     * Writes a byte array to be reconstructed into a {@link Parcel}.  Null values will be
     * omitted if {@code writeNull} is false.
     *
     * @param parcel {@link Parcel}
     * @param id field id for this object
     * @param byteArr byte array
     * @param writeNull if true, a null value will be written
     */
    public static void writeByteArray(Parcel parcel, int id, byte[] byteArr, boolean writeNull) {
        if (byteArr == null) {
            if (writeNull) {
                writeTagHeader(parcel, id, 0);
            }
            return;
        }

        int startPos = writeObjectHeader(parcel, id);
        parcel.writeByteArray(byteArr);
        fillObjectSize(parcel, startPos);
    }

    /**
     * Writes a float to be reconstructed into a {@link Parcel}
     *
     * @param parcel {@link Parcel}
     * @param id field id for this object
     * @param val float field value
     */
    public static void writeFloat(Parcel parcel, int id, float val) {
        writeTagHeader(parcel, id, 4);
        parcel.writeFloat(val);
    }

    /**
     * Writes a {@link android.os.IBinder} to be reconstructed into a {@link Parcel}.  Null values
     * will be omitted if {@code writeNull} is false.
     *
     * @param parcel {@link Parcel}
     * @param id field id for this object
     * @param binder {@link android.os.IBinder} object
     * @param writeNull if true, a null value will be written
     */
    public static void writeBinder(Parcel parcel, int id, IBinder binder, boolean writeNull) {
        if (binder == null) {
            if (writeNull) {
                writeTagHeader(parcel, id, 0);
            }
            return;
        }

        int startPos = writeObjectHeader(parcel, id);
        parcel.writeStrongBinder(binder);
        fillObjectSize(parcel, startPos);
    }

    /**
     * Writes a int to be reconstructed into a {@link Parcel}
     *
     * @param parcel {@link Parcel}
     * @param id field id for this object
     * @param val int field value
     */
    public static void writeInt(Parcel parcel, int id, int val) {
        writeTagHeader(parcel, id, 4);
        parcel.writeInt(val);
    }

    /**
     * Writes a {@link java.util.List} of {@link Integer} to be reconstructed into a {@link Parcel}.
     * Null values will be omitted if {@code writeNull} is false.
     *
     * @param parcel {@link Parcel}
     * @param id field id for this object
     * @param arr  {@link java.util.List} of {@link Integer}
     * @param writeNull if true, a null value will be written
     */
    public static void writeIntegerList(Parcel parcel, int id, List<Integer> arr,
            boolean writeNull) {
        if (arr == null) {
            if (writeNull) {
                writeTagHeader(parcel, id, 0);
            }
            return;
        }

        int startPos = writeObjectHeader(parcel, id);
        int n = arr.size();
        parcel.writeInt(n);
        for (int i = 0; i < n; i++) {
            // Each element is unboxed here, so a null element throws NullPointerException partway
            // through the entry.
            parcel.writeInt(arr.get(i));
        }
        fillObjectSize(parcel, startPos);
    }

    /**
     * Writes a long to be reconstructed into a {@link Parcel}
     *
     * @param parcel {@link Parcel}
     * @param id field id for this object
     * @param val long field value
     */
    public static void writeLong(Parcel parcel, int id, long val) {
        // Size 8 matches the two ints a long takes in the parcel.
        writeTagHeader(parcel, id, 8);
        parcel.writeLong(val);
    }

    /**
     * Writes a {@link android.os.Parcelable} object to be reconstructed into a
     * {@link android.os.Parcel}.  Null values will be omitted if {@code writeNull} is false.
     *
     * @param parcel {@link Parcel}
     * @param id field id for this object
     * @param parcelable {@link android.os.Parcelable} object
     * @param parcelableFlags flags for writing the Parcelable to extra Parcel
     * @param writeNull if true, a null value will be written
     */
    public static void writeParcelable(Parcel parcel, int id, Parcelable parcelable,
                                       int parcelableFlags, boolean writeNull) {
        if (parcelable == null) {
            if (writeNull) {
                writeTagHeader(parcel, id, 0);
            }
            return;
        }

        int startPos = writeObjectHeader(parcel, id);
        // The Parcelable writes straight into this parcel, so its length is only known afterwards
        // from the data position.
        parcelable.writeToParcel(parcel, parcelableFlags);
        fillObjectSize(parcel, startPos);
    }


    /**
     * Writes a String to be reconstructed into a {@link android.os.Parcel}.  Null values will be
     * omitted if {@code writeNull} is false.
     *
     * @param parcel {@link android.os.Parcel}
     * @param id field id for this object
     * @param str {@link String} containing the field values
     * @param writeNull if true, a null value will be written
     */
    public static void writeString(Parcel parcel, int id, String str, boolean writeNull) {
        if (str == null) {
            if (writeNull) {
                writeTagHeader(parcel, id, 0);
            }
            return;
        }

        int startPos = writeObjectHeader(parcel, id);
        parcel.writeString(str);
        fillObjectSize(parcel, startPos);
    }

    /**
     * Writes an array of Strings to be reconstructed into a {@link android.os.Parcel}.  Null values
     * will be omitted if {@code writeNull} is false.
     *
     * @param parcel {@link android.os.Parcel}
     * @param id field id for this object
     * @param strings Array of {@link String}
     * @param writeNull if true, a null value will be written
     */
    public static void writeStringArray(Parcel parcel, int id, String[] strings,
                                        boolean writeNull) {
        if (strings == null) {
            if (writeNull) {
                writeTagHeader(parcel, id, 0);
            }
            return;
        }

        int startPos = writeObjectHeader(parcel, id);
        parcel.writeStringArray(strings);
        fillObjectSize(parcel, startPos);
    }

    /**
     * Writes a List of Strings to be reconstructed into a {@link android.os.Parcel}.  Null values
     * will be omitted if {@code writeNull} is false.
     *
     * @param parcel {@link android.os.Parcel}
     * @param id field id for this object
     * @param stringArray {@link List} of {@link String}
     * @param writeNull if true, a null value will be written
     */
    public static void writeStringList(Parcel parcel, int id, List<String> stringArray,
            boolean writeNull) {
        if (stringArray == null) {
            if (writeNull) {
                writeTagHeader(parcel, id, 0);
            }
            return;
        }

        int startPos = writeObjectHeader(parcel, id);
        parcel.writeStringList(stringArray);
        fillObjectSize(parcel, startPos);
    }


    /**
     * Writes an array of {@link android.os.Parcelable} objects to be reconstructed into a
     * {@link android.os.Parcel}.  Null values will be omitted if {@code writeNull} is false.
     *
     * @param parcel {@link Parcel}
     * @param id field id for this object
     * @param parcelable Array of {@link android.os.Parcelable}
     * @param parcelableFlags flags for writing the Parcelable to extra Parcel
     * @param writeNull if true, a null value will be written
     * @param <T> Subclass of {@link android.os.Parcelable}
     */
    public static <T extends Parcelable> void writeParcelableArray(Parcel parcel,
            int id, T[] parcelable, int parcelableFlags, boolean writeNull) {
        if (parcelable == null) {
            if (writeNull) {
                writeTagHeader(parcel, id, 0);
            }
            return;
        }

        int startPos = writeObjectHeader(parcel, id);
        int n = parcelable.length;
        // The element count comes first, then each element follows with its own length prefix.
        parcel.writeInt(n);
        for (int i = 0; i < n; i++) {
            if (parcelable[i] == null) {
                // A null element is written as a lone length of 0 with no payload.
                parcel.writeInt(0);
            } else {
                writeNestedParcelable(parcel, parcelable[i], parcelableFlags);
            }
        }

        fillObjectSize(parcel, startPos);
    }


    // Writes the field header with a size placeholder and returns the position after it
    private static int writeObjectHeader(Parcel parcel, int objIdentifier) {
        // Setting the upper 16 bits to all ones marks that the size follows in the next int rather
        // than in the tag.
        parcel.writeInt(objIdentifier | 0xffff0000);
        // Placeholder, overwritten by fillObjectSize at startPos - 4.
        parcel.writeInt(0);
        // Points just past the placeholder, so startPos - 4 is where the size goes.
        return parcel.dataPosition();
    }

    /**
     * The id goes in the low 16 bits and the size in the upper 16. For example, id 3 with size 4
     * gives 0x00040003.
     */
    private static void writeTagHeader(Parcel parcel, int tagId, int increment) {
        // Sizes that do not fit in the upper 16 bits are written as a separate int
        if (increment >= 65535) {
            parcel.writeInt(tagId | 0xffff0000);
            parcel.writeInt(increment);
        } else {
            parcel.writeInt(tagId | (increment << 16));
        }
    }

    private static <T extends Parcelable> void writeNestedParcelable(Parcel parcel, T parcelable,
            int flags) {
        int startPos = parcel.dataPosition();
        // Placeholder, later overwritten with the payload length.
        parcel.writeInt(1);
        int offset = parcel.dataPosition();
        parcelable.writeToParcel(parcel, flags);
        int endPos = parcel.dataPosition();
        parcel.setDataPosition(startPos);
        // The length counts only the payload after the prefix int, not the prefix itself.
        parcel.writeInt(endPos - offset);
        // Restoring the end position keeps later writes from overwriting this element.
        parcel.setDataPosition(endPos);
    }

    private static void fillObjectSize(Parcel parcel, int startPos) {
        int endPos = parcel.dataPosition();
        // The size int sits directly before startPos, as laid out by writeObjectHeader.
        parcel.setDataPosition(startPos - 4);

        parcel.writeInt(endPos - startPos);
        parcel.setDataPosition(endPos);
    }

}
