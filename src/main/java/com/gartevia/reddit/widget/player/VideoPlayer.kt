/*
 * Plays a RedditVideo in an ExoPlayer hosted by a bound PlayerView, with a mute toggle at the
 * bottom left and a replay button once playback ends. The player is built once per context and
 * reads video through a disk cache, merging a separate audio stream when there is one and the
 * video is not a gif. Playback position is stored in VideoConfig under the video URL: it is
 * restored in a launched effect and saved on pause, on stop and on disposal. Lifecycle events,
 * held as state, drive play and pause inside the view's update block, and the mute flag is
 * persisted through LocalConfig.
 */
package com.gartevia.reddit.widget.player

import android.graphics.PorterDuff
import android.net.Uri
import android.widget.ProgressBar
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.Lifecycle
import com.gartevia.reddit.core.log.AppLog
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MergingMediaSource
import com.zalveno.araw.models.commons.RedditVideo
import com.gartevia.reddit.R
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.core.video.VideoCacheManager
import com.gartevia.reddit.core.video.VideoConfig
import com.gartevia.reddit.databinding.PlayerLayoutBinding
import com.gartevia.reddit.ext.audioUrl
import com.gartevia.reddit.ext.noRippleClickable
import com.gartevia.reddit.ext.observeAsState
import com.gartevia.reddit.ext.videoUrl

/**
 * The three callbacks run from the player listener and the view's click listener. The listener is
 * built inside remember, so it keeps the lambdas passed at first composition.
 */
@Composable
fun VideoPlayer(
    redditVideo: RedditVideo,
    onPlayerReady: () -> Unit,
    onBuffering: () -> Unit,
    onPlayerClicked: () -> Unit
) {
    val context = LocalContext.current
    // This is read inside the AndroidViewBinding update block, so each new lifecycle event reruns
    // that block, which then plays or pauses.
    val lifeCycleState = LocalLifecycleOwner.current.lifecycle.observeAsState()
    val config = LocalConfig(context)
    val videoConfig = VideoConfig.getInstance()
    val videoCacheManager = VideoCacheManager.getInstance()
    var showReplay by remember { mutableStateOf(false) }
    // Seeded from the stored mute setting only on first composition; after that, the icon click
    // owns it.
    var muted by remember { mutableStateOf(config.isVideoMute()) }

    // Keyed only on context, so a different redditVideo passed with the same context keeps the
    // player and media source built first.
    val exoPlayer = remember(context) {
        val dataSinkFactory = CacheDataSink.Factory().apply {
            setCache(videoCacheManager.getVideoCache(context))
        }
        val upStreamFactory = DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory())
        val httpStreamFactory = FileDataSource.Factory()
        // Reads hit the video cache through FileDataSource. Misses go upstream over HTTP, and
        // CacheDataSink writes them into the same cache. FLAG_IGNORE_CACHE_ON_ERROR makes a failed
        // cache read fall back to upstream instead of failing playback.
        val dataSourceFactory = CacheDataSource.Factory().apply {
            setCache(videoCacheManager.getVideoCache(context))
            setCacheWriteDataSinkFactory(dataSinkFactory)
            setCacheReadDataSourceFactory(httpStreamFactory)
            setUpstreamDataSourceFactory(upStreamFactory)
            setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        }

        ExoPlayer.Builder(context)
            .build()
            .also { exoPlayer ->

                // video source
                val videoFormat = MediaItem.fromUri(Uri.parse(redditVideo.videoUrl()))
                val videoSource =
                    ProgressiveMediaSource.Factory(
                        dataSourceFactory,
                        DefaultExtractorsFactory()
                    ).createMediaSource(videoFormat)

                // merge audio source
                if (redditVideo.audioUrl().isNotEmpty() && !redditVideo.isGif) {
                    // The audio source uses a plain DefaultDataSource without the cache, so audio
                    // is fetched from the network each time.
                    val audioFormat = MediaItem.fromUri(Uri.parse(redditVideo.audioUrl()))
                    val audioSource =
                        ProgressiveMediaSource.Factory(
                            DefaultDataSource.Factory(context),
                            DefaultExtractorsFactory()
                        ).createMediaSource(audioFormat)
                    // MergingMediaSource plays both tracks on one timeline, so audio and video
                    // stay in sync.
                    exoPlayer.setMediaSource(MergingMediaSource(videoSource, audioSource))
                } else {
                    exoPlayer.setMediaSource(videoSource)
                }

                // Playback starts on its own as soon as prepare() reaches STATE_READY.
                exoPlayer.playWhenReady = true

                // listener
                exoPlayer.addListener(object : Player.Listener {
                    // showReplay is Compose state, so STATE_ENDED recomposes the Box and shows the
                    // replay button.
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        when (playbackState) {
                            Player.STATE_READY -> onPlayerReady.invoke()
                            Player.STATE_BUFFERING -> onBuffering.invoke()
                            Player.STATE_ENDED -> showReplay = true
                            else -> {
                                // ignore
                            }
                        }
                    }

                    override fun onPlayerError(error: PlaybackException) {
                        // On a source error, for example when the merged audio cannot load, the
                        // player drops back to video only. prepare() is needed again because
                        // setMediaSource leaves the player idle.
                        if (error is ExoPlaybackException && error.type == ExoPlaybackException.TYPE_SOURCE) {
                            exoPlayer.setMediaSource(videoSource)
                            exoPlayer.prepare()
                        }
                    }
                })

                exoPlayer.addAnalyticsListener(object : AnalyticsListener {
                    // Clears the replay button whenever playback restarts by any path, not only
                    // through the replay click.
                    override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
                        if (isPlaying) {
                            showReplay = false
                        }
                    }
                })
                exoPlayer.prepare()
            }
    }

    // Keyed on Unit, so this runs once, when the player leaves composition. The position is read
    // before release(), because the player cannot be used after it is released.
    DisposableEffect(key1 = Unit) {
        onDispose {
            AppLog.log("onDispose")
            videoConfig.savePosition(redditVideo.videoUrl(), exoPlayer.currentPosition)
            exoPlayer.stop()
            exoPlayer.release()
        }
    }

    // This runs on every recomposition, so toggling muted recomposes the function and applies 0f
    // or 1f volume straight away.
    val volume: Float = if (muted) {
        0f
    } else {
        1f
    }
    exoPlayer.volume = volume

    // Runs once after first composition. It resumes from the position saved under the video URL by
    // an earlier dispose or pause, then starts playback.
    LaunchedEffect(key1 = Unit) {
        AppLog.log("launch seek and play")
        exoPlayer.seekTo(videoConfig.getPosition(redditVideo.videoUrl()))
        exoPlayer.play()
    }

    // The theme colour is read here because the update lambda is not composable and cannot read
    // MaterialTheme itself.
    val bufferingColor = MaterialTheme.colors.secondary.toArgb()
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // video player
        AndroidViewBinding(
            factory = PlayerLayoutBinding::inflate,
            update = {
                // use buffer progress bar by exo view
                playerView.findViewById<ProgressBar>(R.id.exo_buffering)!!
                    .indeterminateDrawable.setColorFilter(
                        bufferingColor, PorterDuff.Mode.MULTIPLY
                    )

                with(playerView) {
                    // The update block can run more than once, so these settings and the click
                    // listener are set again on each run.
                    player = exoPlayer
                    setControllerAutoShow(true)
                    setControllerHideOnTouch(false)
                    // A timeout of 0 keeps the controller from hiding itself. Together with
                    // hide-on-touch off, the controls stay visible once shown.
                    setControllerShowTimeoutMs(0)
                    showController()
                    setOnClickListener {
                        onPlayerClicked.invoke()
                    }
                }

                when (lifeCycleState.value) {
                    // The isPlaying check avoids calling play() again when the update block reruns
                    // for reasons other than lifecycle.
                    Lifecycle.Event.ON_RESUME -> {
                        if (!exoPlayer.isPlaying) {
                            exoPlayer.play()
                            AppLog.log("play")
                        }
                    }
                    // Pause and stop both save the position, so a return to the screen, or a new
                    // player for the same URL, resumes from here.
                    Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP -> {
                        if (exoPlayer.isPlaying) {
                            exoPlayer.pause()
                            AppLog.log("pause")
                        }
                        videoConfig.savePosition(redditVideo.videoUrl(), exoPlayer.currentPosition)
                    }
                    else -> {
                        AppLog.log("state = ${lifeCycleState.value.name}")
                    }
                }
            }
        )

        // mute button
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomStart) {
            Icon(
                painter = painterResource(if (muted) R.drawable.ic_mute else R.drawable.ic_unmute),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 4.dp, bottom = 12.dp)
                    .size(18.dp)
                    .noRippleClickable {
                        // Persisting the flag makes later players start with the same mute state.
                        // The state change also recomposes the function, which swaps the icon and
                        // sets the volume.
                        muted = !muted
                        config.setVideoMute(muted)
                    },
                tint = Color.White.copy(
                    alpha = 0.9f
                )
            )
        }

        // replay button
        if (showReplay) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .height(40.dp)
                    .background(MaterialTheme.colors.primary)
                    .clickable {
                        // Seeking to 0 after STATE_ENDED and calling play() restarts the video.
                        // Hiding the button here gives immediate feedback before
                        // onIsPlayingChanged also clears it.
                        exoPlayer.seekTo(0)
                        exoPlayer.play()
                        showReplay = false
                    }
                    .padding(horizontal = 24.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.common_replay),
                    color = MaterialTheme.colors.onPrimary,
                    style = MaterialTheme.typography.button
                )
            }
        }
    }
}
