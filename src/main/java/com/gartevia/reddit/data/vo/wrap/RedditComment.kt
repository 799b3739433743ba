/*
 * Wraps a comment's CommentData with its parent and per-comment view state (hiding, focus, fetched
 * images, URLs, Open Graph previews and translation flags), and makes the whole bundle Parcelable
 * by hand. writeToParcel writes each field in a fixed order and CREATOR.createFromParcel reads
 * them back in that same order, so the two methods must change together. Boolean flags travel as
 * ints, and the two object lists travel as a count followed by their elements.
 */
package com.gartevia.reddit.data.vo.wrap

import android.os.Parcel
import android.os.Parcelable
import com.zalveno.araw.models.base.CommentData
import com.gartevia.reddit.data.vo.OpenGraphVO
import kotlinx.parcelize.parcelableCreator
import com.gartevia.reddit.data.vo.base.IDetailData
import com.gartevia.reddit.data.vo.comment.CommentImage

/**
 * Only content is required; every other field defaults to null, false, zero or an empty list, and
 * the var fields can be changed in place after construction.
 */
data class RedditComment(
        val content: CommentData,
        var parent: CommentData? = null,
        var showReplyTo: Boolean = false,
        var hide: Boolean = false,
        var hideReply: Boolean = false,
        var hiddenReplyCount: Int = 0,
        var focused: Boolean = false,
        val imageList: List<CommentImage> = listOf(),
        val urlList: List<String> = listOf(),
        val openGraphVOList: List<OpenGraphVO> = listOf(),
        var imageFetched: Boolean = false,
        var urlFetched: Boolean = false,
        var showingTranslate: Boolean = false,
        var translating: Boolean = false
) : Parcelable, IDetailData {
    companion object CREATOR : Parcelable.Creator<RedditComment> {
        override fun createFromParcel(parcel: Parcel): RedditComment {
            // Both reads use this class's class loader; content is asserted non-null because
            // writeToParcel always writes it from a non-null property, while parent may come back
            // null.
            val content = parcel.readParcelable<CommentData>(RedditComment::class.java.classLoader)!!
            val parent = parcel.readParcelable<CommentData>(RedditComment::class.java.classLoader)
            val showReplyTo = parcel.readInt() != 0
            val hide = parcel.readInt() != 0
            val hideReply = parcel.readInt() != 0
            val hiddenReplyCount = parcel.readInt()
            val focused = parcel.readInt() != 0

            // Each object list arrives as its size followed by that many bare element bodies; for
            // a size of 2, the creator reads two CommentImage bodies in a row with no class name
            // in between.
            val imageList = ArrayList<CommentImage>()
            val imageListSize = parcel.readInt()
            for (i in 0 until imageListSize) {
                imageList.add(CommentImage.CREATOR.createFromParcel(parcel))
            }

            val urlList = parcel.createStringArrayList()!!

            val openGraphVOList = ArrayList<OpenGraphVO>()
            val openGraphVOListSize = parcel.readInt()
            for (i in 0 until openGraphVOListSize) {
                openGraphVOList.add(parcelableCreator<OpenGraphVO>().createFromParcel(parcel))
            }

            val imageFetched = parcel.readInt() != 0
            val urlFetched = parcel.readInt() != 0
            val showingTranslate = parcel.readInt() != 0
            val translating = parcel.readInt() != 0
            return RedditComment(content, parent, showReplyTo, hide, hideReply, hiddenReplyCount, focused, imageList, urlList, openGraphVOList, imageFetched, urlFetched, showingTranslate, translating)
        }

        override fun newArray(size: Int): Array<RedditComment?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The order of writes here is the wire format: adding or reordering a write without the
     * matching read in createFromParcel shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeParcelable(content, flag)
        dest.writeParcelable(parent, flag)
        // Booleans are written as 1 or 0, and any nonzero value reads back as true.
        dest.writeInt(if (showReplyTo) 1 else 0)
        dest.writeInt(if (hide) 1 else 0)
        dest.writeInt(if (hideReply) 1 else 0)
        dest.writeInt(hiddenReplyCount)
        dest.writeInt(if (focused) 1 else 0)

        // Elements are written with their own writeToParcel rather than writeParcelable, so the
        // size prefix is what tells the reader how many to consume.
        dest.writeInt(imageList.size)
        for (image in imageList) {
            image.writeToParcel(dest, flag)
        }

        dest.writeStringList(urlList)

        dest.writeInt(openGraphVOList.size)
        for (openGraphVO in openGraphVOList) {
            openGraphVO.writeToParcel(dest, flag)
        }

        dest.writeInt(if (imageFetched) 1 else 0)
        dest.writeInt(if (urlFetched) 1 else 0)
        dest.writeInt(if (showingTranslate) 1 else 0)
        dest.writeInt(if (translating) 1 else 0)
    }
}
