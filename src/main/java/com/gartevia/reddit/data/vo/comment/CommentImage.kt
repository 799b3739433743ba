/*
 * Holds one comment image, a URL and a CommentImageType, and moves it through Android Parcels.
 */
package com.gartevia.reddit.data.vo.comment

import android.os.Parcel
import android.os.Parcelable

data class CommentImage(
    var url: String,
    var type: CommentImageType = CommentImageType.Default
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentImage> = object : Parcelable.Creator<CommentImage> {
            override fun createFromParcel(parcel: Parcel): CommentImage {
                // The !! throws if either read string is null.
                return CommentImage(
                    url = parcel.readString()!!,
                    type = CommentImageType.valueOf(parcel.readString()!!),
                )
            }
            override fun newArray(size: Int): Array<CommentImage?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(type.name)
    }
}
