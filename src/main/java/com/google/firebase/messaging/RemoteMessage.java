/*
 * Writes a one-field safe-parcel object that RemoteMessageCreator reads back. writeToParcel opens
 * the object header, opens and closes the bundle field if there is one, and then closes the
 * object, so the field's size is patched before the object's. begin reserves a zero size int and
 * end returns to it and writes the real size. A null bundle gives an object with no fields.
 */
package com.google.firebase.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parcelable message holding a bundle. It is written in the safe-parcel layout that {@link RemoteMessageCreator}
 * reads: an object header (id 0x4F45) whose size runs to its end, then the bundle as field 2.
 */
public final class RemoteMessage implements Parcelable {
  public static final Parcelable.Creator CREATOR = new RemoteMessageCreator();

  public final Bundle bundle;

  public RemoteMessage(Bundle bundle) {
    this.bundle = bundle;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int objectStart = begin(parcel, 0x4F45);
    if (bundle != null) {
      int fieldStart = begin(parcel, 2);
      parcel.writeBundle(bundle);
      end(parcel, fieldStart);
    }
    end(parcel, objectStart);
  }

  /** Writes a header with the size in the next int and returns where the field's data starts. */
  private static int begin(Parcel parcel, int id) {
    parcel.writeInt(0xFFFF0000 | id);
    parcel.writeInt(0);
    return parcel.dataPosition();
  }

  /** Fills in the size of the field whose data started at start. */
  private static void end(Parcel parcel, int start) {
    int end = parcel.dataPosition();
    // start - 4 is the reserved size slot; for example, data running from 108 to 140 writes 32 at
    // position 104 and then resumes at 140.
    parcel.setDataPosition(start - 4);
    parcel.writeInt(end - start);
    parcel.setDataPosition(end);
  }
}
