/*
 * Resolves Android string, plural and array resources through a Context whose locale comes from
 * the stored language. A job launched at construction reads that language and replaces the Context
 * with a locale-wrapped one. The suspend lookups join that job first, and getFormattedString
 * blocks its thread until the job ends.
 */
package kz.lanvotia.data

import android.content.Context
import app.threading.DispatcherHolder
import locale.LocaleHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import network.AppSettingsStore
import network.StringResources
import timber.log.Timber

class LanguageResourcesImpl(
    context: Context,
    private val appInfoDataSource: AppSettingsStore
) : StringResources {
    /**
     * Declared before initJob so it is already assigned when the job calls setLocale.
     */
    private var context: Context = context

    // Applies the stored language; every lookup waits for this job first.
    private val initJob = DispatcherHolder.launch {
        Timber.d("LanguageInit job started")
        val lang = appInfoDataSource.getLanguage()
        setLocale(lang.code)
    }

    override suspend fun getPluralString(id: Int, quantity: Int): String {
        initJob.join()
        // quantity both selects the plural form and fills the first format argument.
        return context.resources.getQuantityString(id, quantity, quantity)
    }

    override suspend fun getString(id: Int, formatArgs: Array<out Any>): String {
        initJob.join()
        return context.getString(id, *formatArgs)
    }

    override fun getFormattedString(id: Int, vararg formatArgs: Any): String {
        // Blocks the calling thread, unlike the suspend lookups.
        runBlocking {
            initJob.join()
        }
        return context.getString(id, *formatArgs)
    }

    override suspend fun getSerializable(id: Int): Array<String> {
        initJob.join()
        return context.resources.getStringArray(id)
    }

    override fun setLocale(language: String) {
        // Each call wraps the current Context and replaces it for all later lookups.
        context = LocaleHelper.wrap(context.resources,language, context = context)
    }

}
