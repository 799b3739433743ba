package com.gartevia.reddit.core.worker;

import androidx.hilt.work.WorkerAssistedFactory;

/**
 * Builds a NotificationWorker for HiltWorkerFactory; the component supplies the worker's
 * dependencies.
 */
public interface NotificationWorker_AssistedFactory extends WorkerAssistedFactory<NotificationWorker> {
}
