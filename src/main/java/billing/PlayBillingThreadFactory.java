/*
 * Wraps the default thread factory and names each new thread "PlayBillingLibrary-" plus a counter,
 * so threads are numbered 1, 2, 3 in creation order.
 */
package billing;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Produces thread with a Play Billing naming pattern.
 */
public final class PlayBillingThreadFactory implements ThreadFactory {

    public final ThreadFactory defaultFactory;
    public final AtomicInteger threadCount;

    public PlayBillingThreadFactory(BillingClientImpl baseBillingClientImpl) {

        this.defaultFactory = Executors.defaultThreadFactory();
        // The counter starts at 1, and getAndIncrement keeps the numbers distinct when several
        // threads call newThread at once.
        this.threadCount = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = this.defaultFactory.newThread(runnable);
        thread.setName("PlayBillingLibrary-" + this.threadCount.getAndIncrement());
        return thread;
    }

}
