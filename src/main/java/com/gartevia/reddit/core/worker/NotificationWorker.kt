package com.gartevia.reddit.core.worker

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.gartevia.reddit.R
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.domain.usecase.message.MessageUseCase

/**
 * Runs every 15 minutes: posts a notification for each unread message that came in since the last
 * check, then records this check's time.
 */
class NotificationWorker(
    context: Context,
    params: WorkerParameters,
    private val localConfig: LocalConfig,
    private val messageUseCase: MessageUseCase
) : Worker(context, params) {

    companion object {
        const val CHANNEL_ID = "message"
    }

    override fun doWork(): Result {
        if (!localConfig.isLogin()) return Result.success()
        val checkTime = System.currentTimeMillis() / 1000
        val lastCheckTime = localConfig.getLastNotificationCheckTime()
        val unread = try {
            messageUseCase.createUnreadFetcher()?.fetchNext() ?: return Result.retry()
        } catch (e: Exception) {
            return Result.retry()
        }
        unread.filter { it.createdUtc > lastCheckTime }.forEach {
            notify(it.id.hashCode(), it.author ?: it.subject, it.body)
        }
        localConfig.setLastNotificationCheckTime(checkTime)
        return Result.success()
    }

    @SuppressLint("MissingPermission")
    private fun notify(id: Int, title: String, text: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                applicationContext.getString(R.string.notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply { description = applicationContext.getString(R.string.notification_channel_description) }
            NotificationManagerCompat.from(applicationContext).createNotificationChannel(channel)
        }
        val launch = applicationContext.packageManager.getLaunchIntentForPackage(applicationContext.packageName)
        val notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .setContentIntent(launch?.let {
                PendingIntent.getActivity(applicationContext, 0, it, PendingIntent.FLAG_IMMUTABLE)
            })
            .build()
        NotificationManagerCompat.from(applicationContext).notify(id, notification)
    }
}
