/*
 * Holds a post composer's form as Compose snapshot state and turns it into a submission. Choosing
 * a subreddit, either by name through init or directly through updateSubreddit, resets the flairs,
 * selected flair and rules for it, then refetches the flairs. It also drops a post type or spoiler
 * flag that the subreddit turns off. post() branches on postType: it uploads any media, renders
 * and uploads a poster frame for video, then calls submit, submitGallery or submitPoll and turns
 * the response into event. These private helpers wrap the flow-based use cases in
 * suspendCoroutine, so post() can await each step in order. Link previews are debounced: each
 * loadLinkPreview call cancels a preview still running and starts one that waits a second before
 * parsing.
 */
package com.gartevia.reddit.presentation.post

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coil.imageLoader
import coil.request.ImageRequest
import com.kedia.ogparser.OpenGraphCallback
import com.kedia.ogparser.OpenGraphParser
import com.kedia.ogparser.OpenGraphResult
import com.zalveno.araw.models.Flair
import com.zalveno.araw.models.Subreddit
import com.zalveno.araw.models.SubredditRules
import com.zalveno.araw.models.base.SubredditData
import com.zalveno.araw.models.commons.SubmissionKind
import com.gartevia.reddit.core.log.AppLog
import com.gartevia.reddit.data.vo.PostType
import com.gartevia.reddit.data.vo.SubmitResponse
import com.gartevia.reddit.data.vo.event.PostPageEvent
import com.gartevia.reddit.data.vo.local.LocalPreviewData
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.error
import com.gartevia.reddit.domain.common.succeeded
import com.gartevia.reddit.domain.usecase.localpreview.SavePreviewDataUseCase
import com.gartevia.reddit.domain.usecase.post.SubmitUseCase
import com.gartevia.reddit.domain.usecase.subreddit.GetCommunityUseCase
import com.gartevia.reddit.domain.usecase.subreddit.SubredditRulesUseCase
import com.gartevia.reddit.domain.usecase.upload.UploadUseCase
import com.gartevia.reddit.widget.post.MediaItem
import com.zalveno.araw.models.GalleryImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PostViewModel(
    private val getCommunityUseCase: GetCommunityUseCase,
    private val uploadUseCase: UploadUseCase,
    private val submitUseCase: SubmitUseCase,
    private val subredditRulesUseCase: SubredditRulesUseCase,
    private val savePreviewDataUseCase: SavePreviewDataUseCase,
) : ViewModel() {
    /**
     * Target community; while null, every submit helper resumes at once with an "Unknown Error"
     * response.
     */
    var subreddit by mutableStateOf<SubredditData?>(null)
    var nsfwSelect by mutableStateOf(false)
    var spoilerSelect by mutableStateOf(false)
    var flairs by mutableStateOf(listOf<Flair>())
    var selectedFlair by mutableStateOf<Flair?>(null)
    var title by mutableStateOf("")
    var selfText by mutableStateOf("")
    /**
     * Passed as the poll duration by submitPoll; starts at 2 and is only changed through
     * updateDuration.
     */
    var duration by mutableStateOf(2)
    var postType by mutableStateOf(PostType.TEXT)
    var imageList by mutableStateOf(listOf<MediaItem>())
    var videoList by mutableStateOf(listOf<MediaItem>())
    /**
     * Starts with two blank options; addOption caps the list at six and removeOption never removes
     * indices 0 or 1, so it always holds between two and six entries.
     */
    var pollOptions by mutableStateOf(listOf("", ""))
    var link by mutableStateOf("")
    /**
     * This and the next two preview fields are cleared at the start of each previewLink run and
     * refilled only by the Open Graph callback.
     */
    var linkPreviewImageUrl by mutableStateOf("")
    var linkPreviewTitle by mutableStateOf("")
    var linkPreviewDes by mutableStateOf("")
    /**
     * True from the start of post() until its submission step has returned.
     */
    var posting by mutableStateOf(false)
    /**
     * Set by post() to PostFailed or PostSucceed; resetEvent puts it back to Default(0L).
     */
    var event by mutableStateOf<PostPageEvent>(PostPageEvent.Default(0L))
    var rules by mutableStateOf<SubredditRules?>(null)
    /**
     * Set by init before the subreddit lookup starts; nothing in this class sets it back to false.
     */
    var initFinished = false
    /**
     * Latest preview coroutine, kept so loadLinkPreview can cancel it if it is still active.
     */
    var linkPreviewJob: Job? = null

    /**
     * Collects flairs on the IO dispatcher; a failed result or null data leaves flairs as it is,
     * which after updateSubreddit is an empty list.
     */
    private fun getFlairs(data: SubredditData) {
        viewModelScope.launch(Dispatchers.IO) {
            getCommunityUseCase.flairs(data).collectLatest {
                if (it.succeeded) {
                    val flairList = it.data ?: return@collectLatest

                    flairs = flairList
                }
            }
        }
    }

    /**
     * Loads the file at videoPath through the Coil image loader and draws the resulting drawable
     * into a bitmap. It writes that bitmap as a JPEG to the app's external "poster" directory and
     * resumes with the file's absolute path. It resumes with "" when loading fails or when there
     * is no external files directory.
     */
    private suspend fun getPosterPath(context: Context, videoPath: String): String {
        return suspendCoroutine { cont ->
            val loader = context.imageLoader
            val request = ImageRequest.Builder(context)
                .data(videoPath)
                .target(
                    onSuccess = { drawable ->
                        val width: Int = drawable.intrinsicWidth
                        val height: Int = drawable.intrinsicHeight

                        val bitmap = drawable.let { drawable ->
                            if (drawable is BitmapDrawable) {
                                // A BitmapDrawable's bitmap is reused as is when it already
                                // matches the intrinsic size; otherwise it is scaled to that size,
                                // e.g. a 640x360 bitmap with an intrinsic size of 1280x720 is
                                // scaled up to 1280x720.
                                requireNotNull(drawable.bitmap) { "bitmap is null" }
                                if (width == drawable.bitmap.width && height == drawable.bitmap.height)
                                    drawable.bitmap
                                else
                                    Bitmap.createScaledBitmap(drawable.bitmap, width, height, true)
                            } else {
                                // Other drawables are drawn into a new ARGB_8888 bitmap of their
                                // intrinsic size. Their bounds are saved first and restored after
                                // drawing, so resizing them to 0,0,width,height does not stay in
                                // effect for anyone else drawing the same drawable.
                                val oldLeft = drawable.bounds.left
                                val oldTop = drawable.bounds.top
                                val oldRight = drawable.bounds.right
                                val oldBottom = drawable.bounds.bottom

                                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                                drawable.setBounds(0, 0, width, height)
                                drawable.draw(Canvas(bitmap))
                                drawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)
                                bitmap
                            }
                        }

                        val posterPath = context.getExternalFilesDir("poster")?.let {
                            if (!it.exists()) {
                                it.mkdirs()
                            }

                            // The name is the current time in milliseconds plus ".jpg", so each
                            // call writes a new file instead of overwriting an earlier poster.
                            val file = File(it.absolutePath + File.separator + System.currentTimeMillis() + ".jpg")

                            val os: OutputStream = FileOutputStream(file)

                            // Quality 75 on the 0–100 JPEG scale; the stream is flushed and closed
                            // before the path is handed back.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, os)
                            os.flush()
                            os.close()
                            file.absolutePath
                        } ?: ""
                        cont.resume(posterPath)
                    },
                    onError = {
                        cont.resume("")
                    }
                )
                .build()
            // enqueue returns at once; the coroutine stays suspended until onSuccess or onError
            // calls resume.
            loader.enqueue(request)
        }
    }

    /**
     * Looks the community up by name on IO and passes a successful, non-null result to
     * updateSubreddit, which also starts the flair fetch.
     */
    private fun getSubredditByName(name: String) {
        viewModelScope.launch(Dispatchers.IO) {
            getCommunityUseCase.get(name).collectLatest {
                if (it.succeeded) {
                    val data = it.data ?: return@collectLatest

                    updateSubreddit(data)
                }
            }
        }
    }

    private fun previewLink(context: Context, url: String) {
        // Clears the previous preview, then waits 1000 ms. If loadLinkPreview cancels this job
        // during the wait, parsing for the older URL never starts.
        linkPreviewJob = viewModelScope.launch(Dispatchers.IO) {
            linkPreviewTitle = ""
            linkPreviewDes = ""
            linkPreviewImageUrl = ""
            AppLog.log("wait for loading preview")
            delay(1000)
            AppLog.log("start load preview")
            val openGraphParser = OpenGraphParser(object : OpenGraphCallback {
                override fun onPostResponse(openGraphResult: OpenGraphResult) {
                    linkPreviewTitle = openGraphResult.title ?: ""
                    linkPreviewDes = openGraphResult.description ?: ""
                    linkPreviewImageUrl = openGraphResult.image ?: ""
                    // The title is filled from the page only while the user has left it empty, so
                    // typed titles are never overwritten.
                    if (title.isEmpty())
                        title = linkPreviewTitle
                }

                // On error the preview fields stay as the empty strings set at the start of this
                // run.
                override fun onError(error: String) {
                    //ignore
                }
            }, true)

            // runs the parser's request coroutine in the parser's own scope
            openGraphParser.parse(url)
        }
    }

    /**
     * Maps postType to a SubmissionKind, with POLL and TEXT both falling through to SELF, and
     * sends one submission. It resumes with the use case's response, with "Unknown Error" when
     * that response is null, or with the error message ("" if it has none) when the request fails.
     */
    private suspend fun submit(url: String, posterUrl: String): SubmitResponse {
        return suspendCoroutine { cont ->
            AppLog.log("submit url = $url")
            subreddit?.let {
                viewModelScope.launch {
                    val kind = when (postType) {
                        PostType.IMAGE -> SubmissionKind.IMAGE
                        PostType.VIDEO -> SubmissionKind.VIDEO
                        PostType.LINK -> SubmissionKind.LINK
                        else -> SubmissionKind.SELF
                    }
                    AppLog.log("kind = ${kind.name}")
                    // Each line break is doubled, e.g. "a\nb" is sent as "a\n\nb"; submitPoll
                    // sends selfText without this change.
                    val actualSelfText = selfText.replace("\n", "\n\n")
                    submitUseCase.submit(
                        subreddit = it.displayName,
                        title = title,
                        kind = kind,
                        text = actualSelfText,
                        url = url,
                        isNsfw = nsfwSelect,
                        isSpoiler = spoilerSelect,
                        videoPosterUrl = posterUrl,
                        flair = selectedFlair
                    ).collectLatest {
                        if (it.succeeded) {
                            val result = it.data
                            if (result != null) {
                                cont.resume(result)
                            }
                            else
                                cont.resume(SubmitResponse(false, "Unknown Error"))
                        } else {
                            val error = it.error
                            AppLog.e(error)
                            cont.resume(SubmitResponse(false, error?.message ?: ""))
                        }
                    }
                }
            } ?: cont.resume(SubmitResponse(false, "Unknown Error"))
        }
    }

    /**
     * Builds one GalleryImage per uploaded URL, using the text after the last "/" as the media id,
     * e.g. "…/abc123" gives "abc123". Results are handled the same way as in submit.
     */
    private suspend fun submitGallery(urlList: List<String>): SubmitResponse {
        return suspendCoroutine { cont ->
            subreddit?.let {
                viewModelScope.launch {
                    val galleryImages = urlList.map { url ->
                        val mediaId = url.substringAfterLast("/")
                        AppLog.log("mediaId = $mediaId")
                        GalleryImage(mediaId = mediaId)
                    }.toMutableList()
                    submitUseCase.submitGallery(
                        subreddit = it.displayName,
                        title = title,
                        items = galleryImages,
                        isNsfw = nsfwSelect,
                        isSpoiler = spoilerSelect,
                        flair = selectedFlair
                    ).collectLatest {
                        if (it.succeeded) {
                            val result = it.data
                            if (result != null) {
                                cont.resume(result)
                            }
                            else
                                cont.resume(SubmitResponse(false, "Unknown Error"))
                        } else {
                            val error = it.error
                            AppLog.e(error)
                            cont.resume(SubmitResponse(false, error?.message ?: ""))
                        }
                    }
                }
            } ?: cont.resume(SubmitResponse(false, "Unknown Error"))
        }
    }

    /**
     * Sends pollOptions exactly as held, blank entries included, together with duration and
     * selfText without the line-break doubling.
     */
    private suspend fun submitPoll(): SubmitResponse {
        return suspendCoroutine { cont ->
            subreddit?.let {
                viewModelScope.launch {
                    submitUseCase.submitPoll(
                        subreddit = it.displayName,
                        title = title,
                        text = selfText,
                        options = pollOptions,
                        duration = duration,
                        isNsfw = nsfwSelect,
                        isSpoiler = spoilerSelect,
                        flair = selectedFlair
                    ).collectLatest {
                        if (it.succeeded) {
                            val result = it.data
                            if (result != null) {
                                cont.resume(result)
                            }
                            else
                                cont.resume(SubmitResponse(false, "Unknown Error"))
                        } else {
                            val error = it.error
                            AppLog.e(error)
                            cont.resume(SubmitResponse(false, error?.message ?: ""))
                        }
                    }
                }
            }
                ?: cont.resume(SubmitResponse(false, "Unknown Error"))
        }
    }

    /**
     * Resumes with the uploaded URLs. A failed upload or null data resumes with an empty list,
     * which post() treats as a failed post.
     */
    private suspend fun upload(fileList: List<String>): List<String> {
        return suspendCoroutine { cont ->
            AppLog.log("uploading ${fileList.firstOrNull()}")

            viewModelScope.launch {
                uploadUseCase.upload(fileList).collectLatest {
                    if (it.succeeded) {
                        val result = it.data ?: listOf()
                        cont.resume(result)
                    } else {
                        AppLog.e(it.error)
                        cont.resume(listOf())
                    }
                }
            }
        }
    }

    /**
     * Adds a blank option only while fewer than six exist; a new list is assigned so the state
     * change is seen.
     */
    fun addOption() {
        if (pollOptions.size < 6) {
            val newList = pollOptions.toMutableList()
            newList.add("")
            pollOptions = newList
        }
    }

    /**
     * Replaces one entry in a copy of the list; an index outside the current list throws
     * IndexOutOfBoundsException.
     */
    fun editOption(index: Int, content: String) {
        val newList = pollOptions.toMutableList()
        newList[index] = content
        pollOptions = newList
    }

    fun init(cId: String) {
        initFinished = true
        getSubredditByName(cId)
    }

    /**
     * cancelAndJoin waits until the earlier job has finished cancelling, then starts the new
     * preview in this same IO coroutine.
     */
    fun loadLinkPreview(context: Context, url: String) {
        viewModelScope.launch(Dispatchers.IO) {
            if (linkPreviewJob?.isActive == true) {
                AppLog.log("cancel previous job")
                linkPreviewJob?.cancelAndJoin()
            }
            previewLink(context, url)
        }
    }

    /**
     * Rules are cached after the first successful load; updateSubreddit clears them, so the next
     * call fetches the new community's rules. Nothing happens while no subreddit is set.
     */
    fun loadRules() {
        if (rules != null)
            return

        subreddit?.displayName?.let {
            viewModelScope.launch {
                subredditRulesUseCase.rules(it).collectLatest { result ->
                    if (result.succeeded && result.data != null) {
                        rules = result.data
                    }
                }
            }
        }
    }

    /**
     * Runs the whole post on IO and sets event from the resulting SubmitResponse. Image posts
     * upload every image and fail if no URLs come back. Video posts upload every video but submit
     * only the first URL, with a poster made from the first local file.
     */
    fun post(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            posting = true
            val actualEvent = when (postType) {
                PostType.IMAGE -> {
                    val urlList = imageList
                        .map { it.path }
                    val imageUrlList = upload(urlList)
                    if (imageUrlList.isEmpty())
                        SubmitResponse(false).unknownError()
                    else {
                        // One uploaded URL is sent as a single image post; two or more, e.g. three
                        // URLs, go to submitGallery as a gallery.
                        when { imageUrlList.size == 1 ->
                            submit(imageUrlList.first(), "")
                        else ->
                            submitGallery(imageUrlList)
                        }
                    }
                }
                PostType.VIDEO -> {
                    val urlList = videoList
                        .map { it.path }
                    val videoUrlList = upload(urlList)
                    // The poster comes from the local path, not the uploaded URL. If the poster
                    // cannot be made or uploaded, the video is still submitted with an empty
                    // poster URL.
                    val posterPath = getPosterPath(context, urlList.first())
                    val posterUrlList = upload(listOf(posterPath))
                    if (videoUrlList.isNotEmpty())
                        submit(videoUrlList.first(), posterUrlList.firstOrNull() ?: "")
                    else
                        SubmitResponse(false).unknownError()
                }
                PostType.POLL -> {
                    submitPoll()
                }
                PostType.LINK -> {
                    // Link posts send the link text as the URL without any upload.
                    submit(link, "")
                }
                else -> {
                    submit("", "")
                }
            }
            // posting is cleared before event is set, so a screen reacting to the event already
            // sees the form as idle.
            posting = false
            event = if (!actualEvent.succeed) {
                PostPageEvent.PostFailed(error = actualEvent.errorMessage)
            } else {
                PostPageEvent.PostSucceed(0L)
            }
        }
    }

    /**
     * Removes every item equal to media, not only the first match.
     */
    fun removeImage(media: MediaItem) {
        imageList = imageList.filter { it != media }
    }

    /**
     * Only indices 2 to 5 can be removed, which keeps the first two options in place.
     */
    fun removeOption(index: Int) {
        if (index in 2..5) {
            val newList = pollOptions.toMutableList()
            newList.removeAt(index)
            pollOptions = newList
        }
    }

    fun removeVideo(media: MediaItem) {
        videoList = videoList.filter { it != media }
    }

    fun resetEvent() {
        event = PostPageEvent.Default(0L)
    }

    fun savePreview(previewData: LocalPreviewData) {
        savePreviewDataUseCase.save(previewData)
    }

    fun toggleNSFW() {
        nsfwSelect = !nsfwSelect
    }

    fun toggleSpoiler() {
        spoilerSelect = !spoilerSelect
    }

    fun updateDuration(value: Int) {
        duration = value
    }

    fun updateImageList(list: List<MediaItem>) {
        imageList = list
    }

    fun updatePostType(postType: PostType) {
        this.postType = postType
    }

    fun updateSelectedFlair(flair: Flair?) {
        selectedFlair = flair
    }

    /**
     * Clears the previous community's flairs, chosen flair and cached rules before the new flair
     * fetch. For a full Subreddit, an image, video or poll post type falls back to TEXT only when
     * the matching flag is explicitly false; a null flag leaves the type unchanged. The spoiler
     * flag is cleared when spoilers are turned off.
     */
    fun updateSubreddit(subredditData: SubredditData) {
        subreddit = subredditData
        flairs = listOf()
        selectedFlair = null
        rules = null
        getFlairs(subredditData)
        if (subredditData is Subreddit) {
            when {
                postType == PostType.IMAGE && subredditData.allowImages == false ||
                        postType == PostType.VIDEO && subredditData.areVideoAllowed == false ||
                        postType == PostType.POLL && subredditData.arePollsAllowed == false -> {
                    postType = PostType.TEXT
                }
            }
            if (subredditData.areSpoilersEnabled == false)
                spoilerSelect = false
        }
    }

    fun updateVideoList(list: List<MediaItem>) {
        videoList = list
    }
}
