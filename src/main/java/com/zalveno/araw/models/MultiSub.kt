/*
 * Carries one name string that Moshi reads and writes as JSON key "name" and that Android can pass
 * through a Parcel.
 */
package com.zalveno.araw.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class MultiSub(
    @Json(name = "name")
    public val name: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    public companion object CREATOR : Parcelable.Creator<MultiSub> {

        /**
         * Reads back the single string that writeToParcel wrote; a null read throws.
         */
        override fun createFromParcel(parcel: Parcel): MultiSub = MultiSub(parcel.readString()!!)
        override fun newArray(size: Int): Array<MultiSub?> = arrayOfNulls(size)
    }
}
