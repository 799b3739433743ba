/*
 * Holds the subreddit list decoded from a JSON object's "subreddits" field and lets it cross an
 * Android Parcel. writeToParcel and Creator must stay in step: the count goes first, then each
 * item in list order.
 */
package com.zalveno.araw.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class SubredditSearchResult(

        @Json(name = "subreddits")
        val subreddits: List<SubredditSearchItem>

): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Item count first, then each item written directly without a null marker
        dest.writeInt(subreddits.size)
        for (item in subreddits) {
            item.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<SubredditSearchResult> {
        override fun createFromParcel(source: Parcel): SubredditSearchResult {
            val size = source.readInt()
            // Capacity is preset to the stored count, and items are rebuilt through
            // SubredditSearchItem.CREATOR in the order they were written.
            val list = ArrayList<SubredditSearchItem>(size)
            for (i in 0 until size) {
                list.add(SubredditSearchItem.CREATOR.createFromParcel(source))
            }
            return SubredditSearchResult(list)
        }

        override fun newArray(size: Int): Array<SubredditSearchResult?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubredditSearchResult> = Creator()
    }
}
