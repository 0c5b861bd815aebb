package kz.lanvotia.mobile

import app.di4.BaseApplication
import androidx.work.Configuration
import app.monitor.UserXSdk
import app.snackbar.Serializer
import app.snackbar.SnackBarController
import javax.inject.Inject

/**
 * The application: BaseApplication builds the app's graph on start and fills these fields from
 * it.
 */
class App : BaseApplication(), Configuration.Provider, dagger.android.HasAndroidInjector {

    @Inject
    lateinit var serializer: Serializer

    @Inject
    lateinit var appManager: SnackBarController

    override fun onCreate() {
        // Set first, so whatever the graph builds while the app starts can already reach the app.
        instance = this
        // The app's context for the screens that read it from app.ui3's holder (getAppContext).
        app.ui3.appContextRef = java.lang.ref.WeakReference(this)
        super.onCreate()
        com.belritix.SDK.getInstance().initialize(this)
        // The session recorder, on a device whose model it may record.
        if (appManager.isSnackBarShown) UserXSdk.initialize(this, getString(R.string.userx_api_key), false, false)
    }

    /** For the screens that inject themselves through dagger-android (the barcode scanner, which has nothing to inject). */
    override fun androidInjector() = dagger.android.AndroidInjector<Any> {}

    /**
     * WorkManager's settings (its defaults), so that it starts on first use wherever its start-up
     * initializer has not run.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    companion object {
        @JvmStatic
        var instance: App? = null
    }
}
