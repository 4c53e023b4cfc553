/*
 * Tracks one Shawshank's running tasks in a list guarded by the manager's own lock. Tasks are
 * added when created and removed when finished, and onOwnerDestroy cancels a snapshot of them.
 */
package com.prisaro.movie.shawshank.cancel;

import com.prisaro.movie.shawshank.Shawshank;
import com.prisaro.movie.shawshank.ShawshankAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The tasks of one Shawshank; when the last one finishes, the Shawshank is told.
 */
public class ShawshankTaskManager implements TaskManager {
    private final Shawshank shawshank;
    private final List<ShawshankAsyncTask> tasks = new ArrayList<>();

    public ShawshankTaskManager(Shawshank shawshank) {
        this.shawshank = shawshank;
    }

    @Override
    public synchronized void onTaskCreated(ShawshankAsyncTask task) {
        tasks.add(task);
    }

    @Override
    public void onTaskFinish(ShawshankAsyncTask task) {
        boolean allFinished;
        synchronized (this) {
            // The Shawshank is told only when this call really removed the task and left the list
            // empty, so a repeated or unknown finish does not report twice.
            allFinished = tasks.remove(task) && tasks.isEmpty();
        }
        // Runs outside the lock, like the cancels below, so the manager's lock is not held while
        // other code runs.
        if (allFinished) {
            shawshank.onAllTaskFinished();
        }
    }

    @Override
    public void onOwnerDestroy() {
        List<ShawshankAsyncTask> running;
        synchronized (this) {
            // A copy is walked so that the list may change, for example through onTaskFinish,
            // while tasks are being cancelled.
            running = new ArrayList<>(tasks);
        }
        for (ShawshankAsyncTask task : running) {
            task.cancel();
        }
    }
}
