/*
 * Wraps a Message as an IMessage that can be parceled; writeToParcel stores the message as one
 * Parcelable and CREATOR reads it back with this class's loader.
 */
package com.gartevia.reddit.data.vo.wrap

import android.os.Parcel
import android.os.Parcelable
import com.zalveno.araw.models.Message
import com.gartevia.reddit.data.vo.base.IMessage

data class RedditMessage(val message: Message) : Parcelable, IMessage {
    companion object CREATOR : Parcelable.Creator<RedditMessage> {
        override fun createFromParcel(parcel: Parcel): RedditMessage {
            // The !! relies on writeToParcel, which always writes the message from a non-null
            // property.
            val redditMessage = parcel.readParcelable<Message>(RedditMessage::class.java.classLoader)!!
            return RedditMessage(redditMessage)
        }

        override fun newArray(size: Int): Array<RedditMessage?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeParcelable(message, flag)
    }
}
