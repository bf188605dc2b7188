/*
 * Wraps a coroutine Job as a Task, delegating completion checks and cancellation to it.
 */
package com.belrono.auth.core.internal

import com.belrono.auth.commons.Task
import kotlinx.coroutines.Job

class JobTask(private val job: Job) : Task {

    override fun isCompleted(): Boolean = job.isCompleted

    override fun onCanceled(callback: () -> Unit) {
        job.invokeOnCompletion {
            // The handler runs on any completion, so this check limits the callback to
            // cancellation.
            if (job.isCancelled) callback()
        }
    }

    override fun cancel() {
        if (!job.isCompleted) {
            job.cancel()
        }
    }
}
