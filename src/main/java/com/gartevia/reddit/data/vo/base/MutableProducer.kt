/*
 * Adds the write side to Producer: update stores a value and then passes it to each live observer,
 * reset clears the value without telling anyone, and dispose clears it and calls onDisposed on
 * each live observer.
 */
package com.gartevia.reddit.data.vo.base

class MutableProducer<T> : Producer<T> {

    constructor() : super()
    constructor(value: T?) : super(value)

    fun dispose() {
        synchronized(valueLock) {
            value = null
        }
        synchronized(observers) {
            observers.iterator().also { i ->
                while (i.hasNext()) {
                    i.next().get()?.onDisposed()
                }
            }
        }
    }

    fun reset() {
        synchronized(valueLock) {
            value = null
        }
    }

    fun update(newValue: T) {
        synchronized(valueLock) {
            value = newValue
        }
        // Callbacks run on the caller's thread while the observers lock is held.
        synchronized(observers) {
            observers.iterator().also { i ->
                while (i.hasNext()) {
                    i.next().get()?.onChanged(newValue)
                }
            }
        }
    }
}
