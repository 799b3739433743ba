/*
 * Lets a ModeratedList travel in an Android Parcel and marks it for Moshi's adapter lookup.
 * writeToParcel and CREATOR.createFromParcel must stay in lockstep. Each nullable field is written
 * as a 0/1 presence flag followed, when present, by its contents, and is read back in the same
 * order. For example, kind null with two subs writes 0, 1, 2, then each sub.
 */
package com.zalveno.araw.models

import android.os.Parcel
import android.os.Parcelable
import com.zalveno.araw.http.base.EnvelopeKind
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModeratedList(

    @Json(name = "kind")
    val kind: EnvelopeKind?,

    @Json(name = "data")
    val data: List<ModeratedSub>?

): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (kind == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is stored by its name, so createFromParcel's valueOf throws if that name no
            // longer matches a constant.
            dest.writeString(this.kind.name)
        }

        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes before the elements so the reader knows how many ModeratedSub entries
            // follow; an empty list writes flag 1 and size 0 and reads back as an empty list, not
            // null.
            dest.writeInt(data.size)
            data.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ModeratedList> {
        override fun createFromParcel(parcel: Parcel): ModeratedList {
            val kind = if (parcel.readInt() == 0) null else {
                EnvelopeKind.valueOf(parcel.readString()!!)
            }

            val data: List<ModeratedSub>? = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                mutableListOf<ModeratedSub>().apply {
                    repeat(size) {
                        add(ModeratedSub.CREATOR.createFromParcel(parcel))
                    }
                }
            }

            return ModeratedList(
                kind = kind,
                data = data
            )
        }

        override fun newArray(size: Int): Array<ModeratedList?> {
            return arrayOfNulls(size)
        }
    }
}
