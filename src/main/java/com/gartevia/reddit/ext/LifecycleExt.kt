package com.gartevia.reddit.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

@Composable
fun Lifecycle.observeAsState(): State<Lifecycle.Event> {
    // ON_ANY is only the initial value until the observer receives its first event; addObserver
    // replays the events up to the current state, so it is soon replaced.
    val state = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    // Keyed on the lifecycle, so a different lifecycle removes the old observer and registers a
    // new one.
    DisposableEffect(this) {
        // Create an observer that stores the latest lifecycle event in the state
        val observer = LifecycleEventObserver { _, event ->
            state.value = event
        }

        // Add the observer to the lifecycle
        addObserver(observer)

        // When the effect leaves the Composition, remove the observer
        onDispose {
            removeObserver(observer)
        }
    }
    return state
}
