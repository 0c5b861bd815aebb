/*
 * Supplies an UpdateRequiredInterceptor whose callback opens UpdateActivity.
 */
package kz.lanvotia.mobile.di

import android.content.Context
import android.content.Intent
import kz.lanvotia.mobile.screens.update.UpdateActivity
import network.UpdateRequiredInterceptor

object NetworkModule {

    @JvmStatic
    fun provideUpdateInterceptor(context: Context) =
        UpdateRequiredInterceptor {
            val intent = Intent(context, UpdateActivity::class.java).apply {
                // NEW_TASK lets a non-activity context start it. CLEAR_TASK wipes the existing
                // task, so back navigation cannot leave the update screen.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
}
