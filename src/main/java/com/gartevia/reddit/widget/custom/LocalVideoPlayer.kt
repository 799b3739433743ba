/*
 * Plays a video file from local storage inside Compose by hosting an ExoPlayer in an inflated
 * view-binding layout. The player is built and prepared once per context, starts on its own once
 * ready, and is stopped and released when the composable leaves composition. A mute flag in
 * Compose state sets both the player's volume and the mute button's icon, and tapping the button
 * flips it. Each recomposition reruns the binding's update block, which keeps the controller
 * visible and pauses playback when the last lifecycle event seen is a pause or stop.
 */
package com.gartevia.reddit.widget.custom

import android.graphics.PorterDuff
import android.net.Uri
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.lifecycle.Lifecycle
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.gartevia.reddit.R
import com.gartevia.reddit.core.log.AppLog
import com.gartevia.reddit.databinding.DetailPlayerLayoutBinding
import com.gartevia.reddit.ext.observeAsState
import java.io.File

@Composable
fun LocalVideoPlayer(
    modifier: Modifier,
    videoPath: String,
) {
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val lifeCycleState = lifecycle.observeAsState()

    var muted by remember { mutableStateOf(false) }
    // Keyed only on context, so the same player and media item survive recompositions, including
    // ones where videoPath differs.
    val exoPlayer = remember(context) {
        ExoPlayer.Builder(context)
            .build()
            .apply {
                // Setting playWhenReady before prepare() makes playback begin as soon as buffering
                // finishes, with no separate play call.
                addMediaItem(MediaItem.fromUri(Uri.fromFile(File(videoPath))))
                playWhenReady = true
                prepare()
            }
    }
    // Keyed on Unit, this runs once per composition lifetime; the player is stopped and released
    // on dispose.
    DisposableEffect(key1 = Unit, effect = {
        onDispose {
            exoPlayer.stop()
            exoPlayer.release()
        }
    })
    // This runs on every recomposition, so the volume follows muted: 0.0 silences the player and
    // 1.0 is full volume.
    exoPlayer.volume = if (muted) 0.0f else 1.0f
    val muteRes = if (muted) R.drawable.ic_mute else R.drawable.ic_unmute
    val tintColor = MaterialTheme.colors.primary.toArgb()
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The update block reruns whenever state it reads changes, such as muteRes, tintColor or
        // the lifecycle value, so every setting below is reapplied each time.
        AndroidViewBinding(factory = DetailPlayerLayoutBinding::inflate) {
            with(this.playerView) pv@ {
                // The !! makes this throw if the inflated layout lacks any of these ids.
                this.findViewById<ProgressBar>(R.id.progress)!!.indeterminateDrawable
                    .setColorFilter(Color.White.toArgb(), PorterDuff.Mode.MULTIPLY)
                this.findViewById<ImageView>(R.id.btn_mute)!!.run {
                    setImageResource(muteRes)
                    setOnClickListener {
                        // Writing the state triggers recomposition, which reapplies the volume and
                        // swaps the icon.
                        muted = !muted
                    }
                }
                this.findViewById<ImageView>(R.id.exo_play)!!.setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY)
                this.findViewById<ImageView>(R.id.exo_pause)!!.setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY)
                this@pv.player = exoPlayer
                this@pv.controllerAutoShow = true
                this@pv.controllerHideOnTouch = false
                // A timeout of 0 together with controllerHideOnTouch set to false keeps the
                // controls on screen rather than letting them auto-hide.
                this@pv.controllerShowTimeoutMs = 0
                this@pv.showController()
                // Pause playback while the host lifecycle is paused or stopped
                when (lifeCycleState.value) {
                    // Other events, ON_RESUME included, only log the state name and do not start
                    // playback again.
                    Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP -> {
                        exoPlayer.pause()
                    }
                    else -> {
                        AppLog.log("state = ${lifeCycleState.value.name}")
                    }
                }
            }
        }
    }
}
