package b.b.k;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import c.c.b.b.a.u.c_2;

/**
 * Stand-in for a shrunk build's helper class: the ads start-up call (plain, no ads here) and the
 * safe-parcel reader. A field header is an int whose low 16 bits are the field id and whose high
 * 16 bits are the size, or 0xFFFF with the size in the next int; an object starts with a header of
 * id 0x4F45 whose size runs to its end.
 */
public final class r {
    /** Starts the ads library: the stand-in has nothing to start and reports nothing. */
    public static void y0(Context context, c_2 listener) {
    }

    /** Reads the object header and returns the position where the object ends. */
    public static int z1(Parcel parcel) {
        int header = parcel.readInt();
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if ((char) header != 0x4F45) {
            throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new IllegalArgumentException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    /** Reads a bundle field; null when the field is empty. */
    public static Bundle E(Parcel parcel, int header) {
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle bundle = parcel.readBundle();
        parcel.setDataPosition(start + size);
        return bundle;
    }

    /** Skips a field. */
    public static void w1(Parcel parcel, int header) {
        parcel.setDataPosition(parcel.dataPosition() + size(parcel, header));
    }

    /** Fails when the parcel does not stand at the object's end. */
    public static void V(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
    }

    private static int size(Parcel parcel, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : (header >> 16) & 0xFFFF;
    }
}
