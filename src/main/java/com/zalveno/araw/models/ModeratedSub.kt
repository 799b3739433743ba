/*
 * Holds one moderated community and parcels it by hand. writeToParcel and createFromParcel must
 * keep the same field order.
 */
package com.zalveno.araw.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/** A community the user moderates (an element of ModeratedList). */
data class ModeratedSub(
    @Json(name = "sr") val displayName: String,
    @Json(name = "name") val fullname: String,
    @Json(name = "sr_display_name_prefixed") val displayNamePrefixed: String? = null,
    @Json(name = "subscribers") val subscribers: Int? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * writeValue keeps a null subscribers count apart from zero.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(displayName)
        dest.writeString(fullname)
        dest.writeString(displayNamePrefixed)
        dest.writeValue(subscribers)
    }

    /**
     * Named CREATOR because Android looks up a static field of that name to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ModeratedSub> {
        /**
         * Reads the fields in write order. The two non-null strings use !!, which throws if the
         * parcel holds null there.
         */
        override fun createFromParcel(parcel: Parcel): ModeratedSub = ModeratedSub(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?
        )

        override fun newArray(size: Int): Array<ModeratedSub?> = arrayOfNulls(size)
    }
}
