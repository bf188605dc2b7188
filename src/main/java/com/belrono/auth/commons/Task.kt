package com.belrono.auth.commons

/**
 * Handle on work started by the auth SDK.
 */
interface Task {
    fun isCompleted(): Boolean

    /** Runs callback if the work ends by cancellation. */
    fun onCanceled(callback: () -> Unit)

    fun cancel()
}
