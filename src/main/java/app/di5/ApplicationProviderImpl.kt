/*
 * Returns the Application passed to its constructor on every call.
 */
package app.di5

import android.app.Application

class ApplicationProviderImpl(
    private val application: Application,
) : ApplicationProvider {
    override fun getApplication(): Application = application
}
