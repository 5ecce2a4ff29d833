/*
 * Reads back what RemoteMessage.writeToParcel writes, relying on SafeParcelReader for header
 * checks and field handling. The object header yields the end position, and each loop turn reads
 * one field header and dispatches on its id. ensureAtEnd then confirms that reading stopped
 * exactly at that end.
 */
package com.google.firebase.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a RemoteMessage from a parcel by reading fields until the parcel position reaches end. If field 2
 * never appears, the message is built with a null bundle.
 */
public final class RemoteMessageCreator implements Parcelable.Creator {
  /* (non Javadoc)
   * @see android.os.Parcelable.Creator#newArray(int)
   */
  @Override
  public final Object[] newArray(int size) {
    return new RemoteMessage[size];
  }

  /* (non Javadoc)
   * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
   */
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    Bundle bundle = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // field 2 carries the bundle, every other field is skipped
      switch ((char)header) {
      case 2:
        bundle = SafeParcelReader.createBundle(parcel, header);
        break;
      default:
        SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new RemoteMessage(bundle);
  }

}
