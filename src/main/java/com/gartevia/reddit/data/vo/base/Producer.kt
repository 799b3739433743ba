/*
 * Keeps an optional current value and a list of weakly held callbacks that subclasses notify.
 * toFlow turns this into a cold Flow: each collector registers its own callback, which forwards
 * changes into the channel and closes it on disposal.
 */
package com.gartevia.reddit.data.vo.base

import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import java.lang.ref.WeakReference

/**
 * user for notify UI class. can be turn into Flow
 */
open class Producer<T> {

    val valueLock = Object()
    /**
     * Held weakly, so a callback that nothing else references can be collected; notifiers skip
     * cleared entries.
     */
    val observers = mutableListOf<WeakReference<CallBack<T>>>()
    var value: T? = null

    constructor()
    constructor(value: T?) {
        this.value = value
    }

    fun asFlow(isNotifyWhenObserve: Boolean = false): Flow<T> {
        // the flow from toFlow is returned as is; the call's result is not used
        return toFlow(isNotifyWhenObserve).also { it.flowOn(Dispatchers.Main) }
    }

    fun toFlow(isNotifyWhenObserve: Boolean = false): Flow<T> {
        return callbackFlow {
            val callback = object : CallBack<T> {
                override fun onChanged(value: T) {
                    // trySendBlocking waits for buffer space, so a slow collector blocks the
                    // notifying thread.
                    trySendBlocking(value)
                }

                override fun onDisposed() {
                    channel.close()
                }
            }
            observe(callback)

            if (isNotifyWhenObserve) {
                // Only a non-null stored value is emitted here; with the flag false, the collector
                // sees only later updates.
                value?.let { callback.onChanged(it) }
            }

            // Runs when the collector cancels or the channel closes, and removes this callback
            // from the list.
            awaitClose { unobserve(callback) }
        }
    }

    val currentValue: T?
        get() = synchronized(valueLock) {
            return value
        }

    fun observe(callBack: CallBack<T>) {
        synchronized(observers) {
            // The identity check makes a repeated observe with the same callback a no-op.
            if (observers.none {
                    it.get() === callBack
                }) {
                observers.add(WeakReference(callBack))
            }
        }
    }

    fun unobserve(callBack: CallBack<T>) {
        synchronized(observers) {
            observers.iterator().also { i ->
                while (i.hasNext()) {
                    if (callBack === i.next().get()) {
                        i.remove()
                        break
                    }
                }
            }
        }
    }


    interface CallBack<T> {
        fun onChanged(value: T)
        fun onDisposed()
    }
}
