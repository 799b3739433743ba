/*
 * Rebuilds a FlagsParcel by scanning field headers up to the object's end and reading the flags it
 * recognises.
 */
package client;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class FlagsParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.readObjectEnd(in);
        // Flags missing from the parcel stay false; for example, a parcel holding only field 3 set
        // to true yields the flags false, true, false.
        boolean flagOne = false;
        boolean flagTwo = false;
        boolean flagThree = false;
        while (in.dataPosition() < end) {
            int readInt = in.readInt();
            // The low 16 bits of the header hold the field id.
            char field = (char) readInt;
            if (field == 2) {
                flagOne = ParcelReader.readBoolean(in, readInt);
            } else if (field == 3) {
                flagTwo = ParcelReader.readBoolean(in, readInt);
            } else if (field != 4) {
                // Unknown field ids are skipped rather than rejected, so extra fields do not stop
                // the read.
                ParcelReader.skipField(in, readInt);
            } else {
                flagThree = ParcelReader.readBoolean(in, readInt);
            }
        }
        ParcelReader.checkEnd(in, end);
        return new FlagsParcel(flagOne, flagTwo, flagThree);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FlagsParcel[size];
    }
}
