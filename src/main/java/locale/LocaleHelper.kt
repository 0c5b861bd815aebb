package locale

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/** Contexts whose resources answer in a chosen language. */
object LocaleHelper {
    /** A context over [context] whose configuration is [resources]' with [language]'s locale. */
    fun wrap(resources: Resources, language: String, context: Context): Context {
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(Locale(language))
        return context.createConfigurationContext(configuration)
    }
}
