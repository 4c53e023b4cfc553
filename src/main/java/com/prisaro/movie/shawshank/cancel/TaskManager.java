package com.prisaro.movie.shawshank.cancel;

import com.prisaro.movie.shawshank.ShawshankAsyncTask;

/**
 * Tracks an owner's running tasks, so that they can be cancelled together.
 */
public interface TaskManager {
    void onTaskCreated(ShawshankAsyncTask task);

    void onTaskFinish(ShawshankAsyncTask task);

    /**
     * The owner is going away: cancels its tasks.
     */
    void onOwnerDestroy();
}
