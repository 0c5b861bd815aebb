/*
 * WorkManager worker that passes the app cache directory to FileDeleter.delete, then reports
 * success.
 */
package kz.lanvotia.mobile.services

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import files.FileDeleter

class ClearCacheWorkManager(
    private val appContext: Context,
    workerParams: WorkerParameters
) : Worker(
    appContext,
    workerParams
) {
    override fun doWork(): Result {
        val filesDir = appContext.cacheDir
        FileDeleter.delete(filesDir)
        // Returned whatever deletion did, so no retry.
        return Result.success()
    }
}
