package app.support;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * A SerialExecutor ensures that any two tasks submitted to it are guaranteed to not run
 * concurrently. It does so by queueing up tasks and only scheduling one task after the former has
 * finished executing.
 */
public class SerialExecutor implements Executor {
    /** The currently installed executor. */
    public final Executor executor;

    /** The currently pending tasks. */
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    /** The currently running or scheduled active task. */
    public Runnable activeTask;

    /**
     * Create a new serial executor that dispatches its queries to the passed in executor.
     *
     * @param executor The executor to use for dispatching.
     */
    public SerialExecutor(Executor executor) {
        // Tasks are handed to this executor one at a time, so it may be a thread pool without
        // breaking the serial order.
        this.executor = executor;
    }

    /**
     * Schedule the next element into active execution.
     */
    public synchronized void scheduleNext() {
        // Polling before the null check clears activeTask when the queue is empty, so the next
        // execute call starts the chain again instead of waiting for a task that will never
        // finish.
        if ((activeTask = tasks.poll()) != null)
            executor.execute(activeTask);
    }

    @Override
    public synchronized void execute(final Runnable command) {
        // The command is wrapped so that finishing it schedules its successor; tasks therefore run
        // one at a time in submission order.
        tasks.offer(new Runnable() {
            @Override
            public void run() {
                // The finally block hands off to the next queued task even when the command
                // throws; without it one failing task would stall every later submission.
                try {
                    command.run();
                } finally {
                    scheduleNext();
                }
            }
        });

        // If there is no active task, let's start with scheduling the next one
        if (activeTask == null)
            scheduleNext();
    }
}
