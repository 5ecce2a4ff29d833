/*
 * Three separate Robolectric checks: AutoValue_LibraryVersion's value semantics, RemoteMessage
 * rebuilt by its CREATOR from parcels that message() writes by hand, and CircularImageView's
 * outline on a view that is not square. message() returns its parcel rewound to position 0, so the
 * reader starts at the header.
 */
package com.obraro.mahakal_status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.platforminfo.AutoValue_LibraryVersion;
import com.mikhaellopez.circularimageview.CircularImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The library version value, the message from a parcel, and the circle outline. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    @Test
    public void libraryVersionsAreEqualByNameAndVersion() {
        AutoValue_LibraryVersion version = new AutoValue_LibraryVersion("firebase-iid", "20.0.0");
        assertEquals(new AutoValue_LibraryVersion("firebase-iid", "20.0.0"), version);
        assertEquals(new AutoValue_LibraryVersion("firebase-iid", "20.0.0").hashCode(), version.hashCode());
        // A change in either field alone, version or name, must break equality.
        assertNotEquals(new AutoValue_LibraryVersion("firebase-iid", "20.0.1"), version);
        assertNotEquals(new AutoValue_LibraryVersion("firebase-core", "20.0.0"), version);
        assertEquals("LibraryVersion{libraryName=firebase-iid, version=20.0.0}", version.toString());
        // Each null argument must fail at construction with a message naming that field.
        assertEquals("Null libraryName", assertThrows(NullPointerException.class, () -> new AutoValue_LibraryVersion(null, "1")).getMessage());
        assertEquals("Null version", assertThrows(NullPointerException.class, () -> new AutoValue_LibraryVersion("lib", null)).getMessage());
    }

    /**
     * Writes a header word, then a length int that is patched at the end to the byte count after
     * those first two ints, plus sizeError. With both flags off the count is 8 - 8 = 0. A
     * sizeError of 4 or -4 makes the header disagree with where the data really ends.
     */
    static Parcel message(boolean unknownField, boolean bundleField, int sizeError) {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(0xFFFF4F45);
        parcel.writeInt(0);
        if (bundleField) {
            Bundle bundle = new Bundle();
            bundle.putString("from", "server");
            // Field 2 holds the bundle. Its length int starts as 0 and is then overwritten, four
            // bytes before start, with the number of bytes writeBundle used.
            parcel.writeInt(0xFFFF0002);
            parcel.writeInt(0);
            int start = parcel.dataPosition();
            parcel.writeBundle(bundle);
            int end = parcel.dataPosition();
            parcel.setDataPosition(start - 4);
            parcel.writeInt(end - start);
            parcel.setDataPosition(end);
        }
        if (unknownField) {
            // field 7, eight bytes that read as an empty field 2 unless skipped
            parcel.writeInt((8 << 16) | 7);
            parcel.writeInt(0xFFFF0002);
            parcel.writeInt(0);
        }
        int end = parcel.dataPosition();
        parcel.setDataPosition(4);
        parcel.writeInt(end - 8 + sizeError);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void aMessageIsRebuiltFromItsParcel() {
        Bundle bundle = new Bundle();
        bundle.putString("from", "server");
        Parcel parcel = Parcel.obtain();
        new RemoteMessage(bundle).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals("server", ((RemoteMessage) RemoteMessage.CREATOR.createFromParcel(parcel)).bundle.getString("from"));

        // The bundle survives the field 7 written after it. Without a bundle field, a null bundle
        // shows that field 7's inner bytes were skipped and not read as field 2.
        assertEquals("server", ((RemoteMessage) RemoteMessage.CREATOR.createFromParcel(message(true, true, 0))).bundle.getString("from"));
        assertNull(((RemoteMessage) RemoteMessage.CREATOR.createFromParcel(message(true, false, 0))).bundle);
    }

    @Test
    public void aParcelThatDoesNotEndWhereItsHeaderSaysFails() {
        assertThrows(IllegalArgumentException.class, () -> RemoteMessage.CREATOR.createFromParcel(message(true, true, 4)));
        assertThrows(IllegalArgumentException.class, () -> RemoteMessage.CREATOR.createFromParcel(message(true, true, -4)));
        Parcel other = message(false, false, 0);
        // message() left the position at 0, so this overwrites the header word instead of
        // appending. A parcel that does not open with the expected word must fail too.
        other.writeInt(0xFFFF0001);
        other.setDataPosition(0);
        assertThrows(IllegalArgumentException.class, () -> RemoteMessage.CREATOR.createFromParcel(other));
    }

    @Test
    public void theOutlineIsACircleOfTheViewsSide() {
        CircularImageView view = new CircularImageView(RuntimeEnvironment.getApplication(), null);
        view.layout(0, 0, 80, 50);
        Outline outline = new Outline();
        view.getOutlineProvider().getOutline(view, outline);
        Rect bounds = new Rect();
        outline.getRect(bounds);
        // An 80 by 50 view gives a circle on the shorter side: a 50-pixel square at the top left,
        // with radius 50 / 2 = 25.
        assertEquals(new Rect(0, 0, 50, 50), bounds);
        assertEquals(25f, outline.getRadius(), 0f);
        // A null outline must be tolerated. Nothing is asserted, so the test fails only if this
        // call throws.
        view.getOutlineProvider().getOutline(view, null);
    }
}
