/*
 * Gives dependent code access to the Android Application instance.
 */
package app.di5

import android.app.Application

interface ApplicationProvider {
    fun getApplication(): Application
}
