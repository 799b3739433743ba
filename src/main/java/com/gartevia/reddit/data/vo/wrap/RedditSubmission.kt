/*
 * Wraps a Submission with its loaded comments, translated texts and display flags, and makes the
 * whole thing Parcelable by hand. writeToParcel writes the fields in constructor order and
 * Creator.createFromParcel reads them back in exactly that order, so any field added, removed or
 * moved must change both methods together. Booleans travel as ints, 1 or 0.
 */
package com.gartevia.reddit.data.vo.wrap

import android.os.Parcel
import android.os.Parcelable
import com.zalveno.araw.models.Comment
import com.zalveno.araw.models.Submission
import com.gartevia.reddit.data.vo.OpenGraphVO
import kotlinx.parcelize.parcelableCreator
import com.gartevia.reddit.data.vo.base.IDetailData
import com.gartevia.reddit.data.vo.base.ISubmissionData

data class RedditSubmission(
    val content: Submission,
    val comments: List<Comment> = emptyList(),
    var translatedTitle: String? = null,
    var translatedSelfText: String? = null,
    var translatedRichSelfText: String? = null,
    var translatedComment: String? = null,
    var translating: Boolean = false,
    var shouldPlay: Boolean = false,
    var showingTranslate: Boolean = false,
    var deleted: Boolean = false,
    val openGraphVO: OpenGraphVO? = null,
    val urlFetched: Boolean = false,
    var highlightTranslate: Boolean = false
) : Parcelable, IDetailData, ISubmissionData {

    class Creator : Parcelable.Creator<RedditSubmission> {
        override fun createFromParcel(parcel: Parcel): RedditSubmission {
            // The submission is written first and is non-null, so the `!!` only throws if the
            // parcel holds a null in that slot.
            val source = parcel.readParcelable<Submission>(RedditSubmission::class.java.classLoader)!!
            // The comment count is written ahead of the items, so the loop knows how many
            // parcelables to read; zero gives an empty list.
            val s = parcel.readInt()
            val list = ArrayList<Comment?>(s)
            for (i in 0 until s) {
                list.add(parcel.readParcelable(RedditSubmission::class.java.classLoader))
            }
            @Suppress("UNCHECKED_CAST")
            return RedditSubmission(
                source,
                list as List<Comment>,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcelableCreator<OpenGraphVO>().createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RedditSubmission?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedditSubmission> = Creator()
    }

    /**
     * Zero means the written data holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(content, flags)
        out.writeInt(comments.size)
        comments.forEach { out.writeParcelable(it, flags) }
        out.writeString(translatedTitle)
        out.writeString(translatedSelfText)
        out.writeString(translatedRichSelfText)
        out.writeString(translatedComment)
        out.writeInt(if (translating) 1 else 0)
        out.writeInt(if (shouldPlay) 1 else 0)
        out.writeInt(if (showingTranslate) 1 else 0)
        out.writeInt(if (deleted) 1 else 0)
        // A presence int comes before the optional OpenGraphVO. For null, only a 0 is written, and
        // the reader then returns null without reading any OpenGraphVO fields.
        if (openGraphVO != null) {
            out.writeInt(1)
            openGraphVO.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        out.writeInt(if (urlFetched) 1 else 0)
        out.writeInt(if (highlightTranslate) 1 else 0)
    }
}
