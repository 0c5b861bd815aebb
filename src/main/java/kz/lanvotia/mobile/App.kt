package kz.lanvotia.mobile

import app.di4.BaseApplication
import app.snackbar.Serializer
import javax.inject.Inject

/**
 * The application: BaseApplication builds the app's graph on start and fills these fields from
 * it.
 */
class App : BaseApplication() {

    @Inject
    lateinit var serializer: Serializer

    override fun onCreate() {
        // Set first, so whatever the graph builds while the app starts can already reach the app.
        instance = this
        super.onCreate()
    }

    companion object {
        @JvmStatic
        var instance: App? = null
    }
}
