package network

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.io.Serializable
import java.util.Locale

/**
 * The app's texts from its Android resources, in the language last set by setLocale (until then
 * the device's).
 */
class AndroidStringResources(private val context: Context) : StringResources {
    @Volatile
    private var locale: Locale? = null

    private fun resources(): Resources {
        val chosen = locale ?: return context.resources
        val configuration = Configuration(context.resources.configuration).apply { setLocale(chosen) }
        return context.createConfigurationContext(configuration).resources
    }

    override suspend fun getString(resourceId: Int, formatArgs: Array<out Any>): String? =
        resources().getString(resourceId, *formatArgs)

    override fun getFormattedString(resourceId: Int, vararg format: Any): String =
        resources().getString(resourceId, *format)

    override suspend fun getSerializable(resourceId: Int): Serializable? = resources().getString(resourceId)

    override fun setLocale(locale: String) {
        this.locale = Locale(locale)
    }

    override suspend fun getPluralString(resourceId: Int, count: Int): String =
        resources().getQuantityString(resourceId, count, count)
}
