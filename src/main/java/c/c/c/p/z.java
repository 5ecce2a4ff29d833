package c.c.c.p;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a b_2 from a parcel by reading fields until the parcel position reaches end. If field 2
 * never appears, b_2 is built with a null bundle.
 */
public final class z implements Parcelable.Creator {
  /* (non Javadoc)
   * @see android.os.Parcelable.Creator#newArray(int)
   */
  @Override
  public final Object[] newArray(int size) {
    return new b_2[size];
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
    b_2 result = new b_2(bundle);
    return result;
  }

}
