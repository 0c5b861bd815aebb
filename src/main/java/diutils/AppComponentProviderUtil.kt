package diutils

import android.content.Context

/**
 * The app's graph for screens that build their own part of it: the application's component (what
 * BaseApplication makes), as [type].
 */
object AppComponentProviderUtil {
    fun <T> provideAppComponent(context: Context, type: Class<T>): T =
        type.cast((context.applicationContext as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent())
}
