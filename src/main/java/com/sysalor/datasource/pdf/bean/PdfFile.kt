/*
 * Makes a media-store PDF entry Parcelable. writeToParcel and createFromParcel must agree on field
 * order: a long, then three nullable strings, then two longs.
 */
package com.sysalor.datasource.pdf.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A PDF found in the media store: its row id, path (data), title, display name, time added in
 * seconds and size in bytes.
 */
data class PdfFile(
    val id: Long,
    val data: String?,
    val title: String?,
    val displayName: String?,
    val dateAdded: Long,
    val size: Long
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(data)
        dest.writeString(title)
        dest.writeString(displayName)
        dest.writeLong(dateAdded)
        dest.writeLong(size)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PdfFile> {
        /**
         * Reads fields in write order; reading dateAdded before the strings would shift every
         * value.
         */
        override fun createFromParcel(source: Parcel) = PdfFile(
            source.readLong(), source.readString(), source.readString(), source.readString(),
            source.readLong(), source.readLong()
        )

        override fun newArray(size: Int): Array<PdfFile?> = arrayOfNulls(size)
    }
}
