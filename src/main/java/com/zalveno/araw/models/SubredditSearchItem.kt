/*
 * Describes a community found by search and parcels it by hand, so writeToParcel and
 * createFromParcel must handle the same three fields in the same order.
 */
package com.zalveno.araw.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/** An entry of api/search_subreddits. */
data class SubredditSearchItem(
    @Json(name = "name") val name: String,
    @Json(name = "subscriber_count") val subscriberCount: Int? = null,
    @Json(name = "icon_img") val iconImg: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order name, subscriberCount, iconImg must match createFromParcel. writeValue keeps a
     * null count distinct from zero.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeValue(subscriberCount)
        dest.writeString(iconImg)
    }

    companion object CREATOR : Parcelable.Creator<SubredditSearchItem> {
        /**
         * readValue gives back the boxed Int or null. readString()!! throws if name was ever
         * written as null.
         */
        override fun createFromParcel(parcel: Parcel): SubredditSearchItem = SubredditSearchItem(
            parcel.readString()!!,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<SubredditSearchItem?> = arrayOfNulls(size)
    }
}
