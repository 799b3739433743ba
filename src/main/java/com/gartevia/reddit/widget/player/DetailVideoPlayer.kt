/*
 * Plays a Reddit video in Compose by hosting an inflated player layout that drives one ExoPlayer,
 * remembered per context. Video is streamed through a disk cache. When the post has an audio URL
 * and is not a GIF, a separate audio track is merged in, and a source error falls back to the
 * video alone. The playback position is keyed by video URL in VideoConfig: it is restored when the
 * composable first runs and saved on pause, stop and disposal. Mute state lives in Compose state
 * and is persisted through LocalConfig.
 */
package com.gartevia.reddit.widget.player

import android.graphics.PorterDuff
import android.net.Uri
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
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
import androidx.lifecycle.Lifecycle
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.zalveno.araw.models.commons.RedditVideo
import com.gartevia.reddit.R
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.core.video.VideoCacheManager
import com.gartevia.reddit.core.video.VideoConfig
import com.gartevia.reddit.databinding.DetailPlayerLayoutBinding
import com.gartevia.reddit.ext.audioUrl
import com.gartevia.reddit.ext.observeAsState
import com.gartevia.reddit.ext.videoUrl
import com.gartevia.reddit.core.theme.AppTheme as RedditTheme
import com.gartevia.reddit.core.log.AppLog

/**
 * The three callbacks are invoked from player and view listeners rather than during composition,
 * so they can fire at any time while the player exists.
 */
@Composable
fun DetailVideoPlayer(
    modifier: Modifier,
    redditVideo: RedditVideo,
    hideController: Boolean,
    onPlayerReady: () -> Unit,
    onPlayerClick: () -> Unit,
    onBuffering: () -> Unit
) {

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Lifecycle events are read as state so that each event recomposes this function, which
    // re-runs the view update block where pausing is handled.
    val lifecycle by lifecycleOwner.lifecycle.observeAsState()
    val config = LocalConfig(context)
    val videoConfig = VideoConfig.getInstance()
    val videoCacheManager = VideoCacheManager.getInstance()

    var showReplayDelegate by remember { mutableStateOf(false) }

    // The persisted mute setting is read only when this state is first created; after that, only
    // the mute button changes it.
    var muteDelegate by remember { mutableStateOf(config.isVideoMute()) }

    val exoPlayer = remember(context) {
        // Video bytes are read from the shared cache, and network data is written back into the
        // same cache. FLAG_IGNORE_CACHE_ON_ERROR makes a cache error bypass the cache and read
        // from upstream instead of failing.
        val dataSourceFactory = CacheDataSource.Factory()
            .setCache(videoCacheManager.getVideoCache(context))
            .setCacheWriteDataSinkFactory(
                CacheDataSink.Factory()
                    .setCache(videoCacheManager.getVideoCache(context))
            )
            .setCacheReadDataSourceFactory(FileDataSource.Factory())
            .setUpstreamDataSourceFactory(
                DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory())
            ).setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

        // Audio does not go through the cache, so it is always fetched from its source.
        val audioDataSourceFactory = DefaultDataSource.Factory(context)

        val player = ExoPlayer.Builder(context).build()

        val videoMediaSource = ProgressiveMediaSource
            .Factory(dataSourceFactory, DefaultExtractorsFactory())
            .createMediaSource(MediaItem.fromUri(Uri.parse(redditVideo.videoUrl())))

        // An empty audio URL, or a GIF post, leaves the player with the video-only source.
        if (redditVideo.audioUrl().isNotEmpty() && !redditVideo.isGif) {
            val audioMediaSource = ProgressiveMediaSource
                .Factory(audioDataSourceFactory, DefaultExtractorsFactory())
                .createMediaSource(MediaItem.fromUri(Uri.parse(redditVideo.audioUrl())))
            // The merged source plays both streams on one timeline, so audio and video stay in
            // step.
            val mergeMediaSource = MergingMediaSource(videoMediaSource, audioMediaSource)
            player.setMediaSource(mergeMediaSource)
        } else {
            player.setMediaSource(videoMediaSource)
        }

        player.playWhenReady = true

        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    Player.STATE_BUFFERING -> {
                        onBuffering()
                    }
                    Player.STATE_READY -> {
                        onPlayerReady()
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                // On a source error, retry with the video-only source.
                if (error is ExoPlaybackException) {
                    // Only source-type errors trigger the fallback, which replaces the merged
                    // source with the video alone and prepares again. Other error types leave the
                    // player in its error state.
                    if (error.type == ExoPlaybackException.TYPE_SOURCE) {
                        player.setMediaSource(videoMediaSource)
                        player.prepare()
                    }
                }
            }
        })

        player.addAnalyticsListener(object : AnalyticsListener {
            // Any start of playback hides the replay overlay.
            override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
                if(isPlaying){
                    showReplayDelegate = false
                }
            }
        })

        // The single item loops forever. Preparing here starts loading before the launched effect
        // below seeks and plays.
        player.repeatMode = Player.REPEAT_MODE_ONE
        player.prepare()
        player
    }

    // The Unit key ties this disposal to the composable leaving composition. The position is read
    // before stop and release, because the player must not be used once released.
    DisposableEffect(Unit) {
        onDispose {
            videoConfig.savePosition(redditVideo.videoUrl(), exoPlayer.currentPosition)
            exoPlayer.stop()
            exoPlayer.release()
        }
    }


    LaunchedEffect(Unit) {
        // This runs once per composition entry and resumes from the position last saved for this
        // video URL.
        exoPlayer.seekTo(videoConfig.getPosition(redditVideo.videoUrl()))
        exoPlayer.play()
    }

    // This runs on every recomposition, so toggling muteDelegate takes effect on the next pass.
    exoPlayer.volume = if (muteDelegate) 0F else 1F

    fun getIconRes() = if (muteDelegate) {
        R.drawable.ic_mute
    } else {
        R.drawable.ic_unmute
    }

    // Theme colors are composition locals, so they are read here; the non-composable view update
    // block cannot read them.
    val colorOnSortBg = RedditTheme.colors.colorOnSortBg.toArgb()

    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The update block re-runs whenever state it reads changes: the mute icon, hideController
        // and lifecycle.
        AndroidViewBinding(
            factory = DetailPlayerLayoutBinding::inflate
        ) {
            // Each lookup uses !!, so a layout missing one of these ids throws here.
            playerView.findViewById<ProgressBar>(R.id.loading)!!
                .indeterminateDrawable.setColorFilter(Color.White.toArgb(), PorterDuff.Mode.MULTIPLY)

            playerView.findViewById<ImageView>(R.id.btn_mute)!!.apply {
                this.setImageResource(getIconRes())
                this.setOnClickListener {
                    // Flipping the state recomposes, which updates both the volume and the icon.
                    // The new value is also saved so later players start with the same mute
                    // setting.
                    muteDelegate = !muteDelegate
                    config.setVideoMute(muteDelegate)
                }
            }

            playerView.findViewById<ImageView>(R.id.exo_play)!!
                .setColorFilter(colorOnSortBg, PorterDuff.Mode.MULTIPLY)

            playerView.findViewById<ImageView>(R.id.exo_pause)!!
                .setColorFilter(colorOnSortBg, PorterDuff.Mode.MULTIPLY)

            playerView.setOnClickListener {
                onPlayerClick()
            }

            playerView.player = exoPlayer

            // A timeout of 0 keeps the controller from hiding on its own, and touches do not hide
            // it. Visibility therefore follows hideController alone.
            playerView.setControllerAutoShow(true)
            playerView.setControllerHideOnTouch(false)
            playerView.setControllerShowTimeoutMs(0)
            if (hideController) {
                playerView.hideController()
            } else {
                playerView.showController()
            }

            when (lifecycle) {
                // The last event stays in state, so any recomposition after a pause or stop
                // repeats the pause and saves the position again. Other events only log.
                Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP -> {
                    exoPlayer.pause()
                    videoConfig.savePosition(redditVideo.videoUrl(), exoPlayer.currentPosition)
                    AppLog.log("pause")
                }
                else -> {
                    AppLog.log("state = ${lifecycle.name}")
                }
            }

        }
        // The overlay sits over the player. Pressing it restarts from position 0 and hides itself.
        if (showReplayDelegate) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .clip(RoundedCornerShape(20))
                    .height(40.dp)
                    .background(RedditTheme.colors.colorOnSortBg)
                    .clickable {
                        exoPlayer.seekTo(0L)
                        exoPlayer.play()
                        showReplayDelegate = false
                    }
                    .padding(horizontal = 24.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.common_replay),
                    color = RedditTheme.colors.colorOnMain,
                    style = RedditTheme.typography.title,
                    modifier = Modifier
                )
            }
        }
    }
}
