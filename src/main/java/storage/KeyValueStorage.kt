package storage

import android.content.Context
import app.di4.AppComponent
import app.di4.BaseApplication
import settings.SettingsKey

/** The settings of [type] kept on the device: the app graph's settings store. */
fun Context.keyValueStorage(type: Class<SettingsKey>): SettingsKey =
    SettingsKey(((applicationContext as BaseApplication).generatedComponent() as AppComponent).getResource())
