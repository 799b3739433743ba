/*
 * Queries the device MediaStore for either images or videos, sorts them newest first, filters
 * them, and groups them into folders for a picker screen. loadList stores the limits and the prior
 * selection, then fills mediaList and folderMap on an IO coroutine and finally shows the "Recent"
 * folder through selectFolder. Compose state properties let the UI redraw when the shown list, the
 * folder name or the selection changes. toggleSelect edits the selection within maxCount, and
 * teardown empties all state.
 */
package com.gartevia.reddit.widget.post

import android.content.Context
import android.provider.MediaStore
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

class GalleryPickerViewModel : ViewModel() {

    var mediaList: List<MediaItem> by mutableStateOf(emptyList())
    var selectedList: List<MediaItem> by mutableStateOf(emptyList())
    var currentShowingList: List<MediaItem> by mutableStateOf(emptyList())
    var currentFolderName: String by mutableStateOf("")
    /**
     * Keyed by parent directory path, plus "Recent" for the full list; it is a plain map, so
     * changing it alone triggers no redraw.
     */
    val folderMap = mutableMapOf<String, List<MediaItem>>()

    var maxCount: Int = 20
    /**
     * A value of -1 means no size limit in loadList's filter.
     */
    var maxSize: Long = -1

    fun loadList(context: Context, isVideo: Boolean, maxCount: Int, maxSize: Long, selectedList: List<MediaItem>) {
        this.selectedList = selectedList
        this.maxCount = maxCount
        this.maxSize = maxSize
        viewModelScope.launch(Dispatchers.IO) {
            delay(500L)
            val tempList = ArrayList<MediaFile>()
            val uri = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val projection = if (isVideo) {
                arrayOf(MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE)
            } else {
                arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.SIZE)
            }
            val query = context.contentResolver.query(uri, projection, null, null, null)
            query?.use { cursor ->
                while (cursor.moveToNext()) {
                    val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
                    val dateModified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED))
                    val duration = if (isVideo) cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)) else -1L
                    val size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE))
                    tempList.add(MediaFile(path, dateModified, duration, size))
                }
            }
            if (tempList.size > 1) tempList.sortByDescending { it.date }
            // Keeps items strictly smaller than maxSize and drops .webp paths; for example, with
            // maxSize 1000 a size of 999 is kept and 1000 is dropped.
            mediaList = tempList.map { MediaItem(it.path, isVideo, it.duration, it.size) }.filter { maxSize == -1L || it.size < maxSize }.filter { !it.path.endsWith(".webp") }
            folderMap["Recent"] = mediaList
            // Group the filtered items by their parent directory path
            mediaList.groupBy { it.path.substringBeforeLast(File.separator, it.path) }.forEach { (k, v) ->
                folderMap[k] = v
            }
            selectFolder("Recent")
        }
    }

    fun selectFolder(folderPath: String) {
        // For example, "/sdcard/DCIM" shows as "DCIM", and "Recent" stays as it is.
        currentFolderName = folderPath.substringAfterLast(File.separator)
        currentShowingList = folderMap[folderPath] ?: emptyList()
    }

    fun teardown() {
        mediaList = emptyList()
        selectedList = emptyList()
        currentShowingList = emptyList()
        currentFolderName = ""
        folderMap.clear()
    }

    fun toggleSelect(mediaItem: MediaItem) {
        val list = selectedList.toMutableList()
        // Items match by path, so a re-created MediaItem for the same file still toggles off.
        val existed = list.find { it.path == mediaItem.path }
        if (existed == null) {
            if (list.size < maxCount) {
                list.add(mediaItem)
            }
        } else {
            list.remove(existed)
        }
        // A new list is assigned rather than mutated, so the state change is seen.
        selectedList = list
    }
}
