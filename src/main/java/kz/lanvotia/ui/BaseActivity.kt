/*
 * Makes each subclassed activity start with a base context localized to the language stored in
 * settings.
 */
package kz.lanvotia.ui

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext
import locale.localizedContext
import settings.SettingsKey
import storage.keyValueStorage

open class BaseActivity(@LayoutRes contentLayout: Int) : AppCompatActivity(contentLayout) {
    final override fun attachBaseContext(base: Context?) {
        base?.let { context ->
            val language = runBlocking(EmptyCoroutineContext) {
                // Blocks the calling thread until the stored language is read, since the wrapped
                // context must be passed to super before this method returns.
                context.keyValueStorage(SettingsKey::class.java).language.currentValue()
            }

            super.attachBaseContext(
                localizedContext(context.resources, language.code, context),
            )
        }
    }
}
