/*
 * Carries three boolean flags across a Parcel. writeToParcel emits them in the field layout that
 * FlagsParcelCreator reads back.
 */
package client;

import android.os.Parcel;
import android.os.Parcelable;

import api.FlagSet;
import parcelwriter.ParcelWriter;
import safeparcel.SafeParcel;

public final class FlagsParcel extends SafeParcel {

    public static final Parcelable.Creator<FlagsParcel> CREATOR = new FlagsParcelCreator();
    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;

    public FlagsParcel(boolean flagOne, boolean flagTwo, boolean flagThree) {
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
    }

    /**
     * Copies the three flags from a FlagSet in the same order.
     */
    public FlagsParcel(FlagSet flagSet) {
        this(flagSet.flagOne, flagSet.flagTwo, flagSet.flagThree);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // beginObject returns the position that finishObject needs to close the object, so the two
        // calls must bracket all field writes.
        int dataPosition = ParcelWriter.beginObject(out, 20293);
        boolean flagOne = this.flagOne;
        // Each flag is written as a header int followed by 1 for true or 0 for false.
        out.writeInt(262146);
        out.writeInt(flagOne ? 1 : 0);
        boolean flagTwo = this.flagTwo;
        out.writeInt(262147);
        out.writeInt(flagTwo ? 1 : 0);
        boolean flagThree = this.flagThree;
        out.writeInt(262148);
        out.writeInt(flagThree ? 1 : 0);
        ParcelWriter.finishObject(out, dataPosition);
    }
}
