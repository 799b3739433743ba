/*
 * Schedules NotificationWorker as unique periodic work named MessageCheck, running every 15
 * minutes after an initial 5-minute delay.
 */
package com.gartevia.reddit.domain.usecase.workmanager

import android.content.Context

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import com.gartevia.reddit.core.worker.NotificationWorker

import java.util.concurrent.TimeUnit

class InitWorkManagerUseCase(private val context: Context) {

    companion object {
        const val INITIAL_DELAY = 5L
    }

    fun init() {
        val workRequest = PeriodicWorkRequestBuilder<NotificationWorker>(15, TimeUnit.MINUTES)
            .setInitialDelay(INITIAL_DELAY, TimeUnit.MINUTES)
            .build()

        // With REPLACE, each init() call cancels any existing MessageCheck work and enqueues this
        // request, which restarts the initial delay.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork("MessageCheck", ExistingPeriodicWorkPolicy.REPLACE, workRequest)
    }

}
