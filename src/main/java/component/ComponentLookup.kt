package component

import android.content.Context
import dagger.hilt.android.EntryPointAccessors

/**
 * Hilt's entry-point lookup under the name the welcome page uses: the application's component
 * (app.di4.AppComponent) seen as the given interface.
 */
object ComponentLookup {
    fun <T : Any> get(context: Context, type: Class<T>): T = EntryPointAccessors.fromApplication(context, type)
}
