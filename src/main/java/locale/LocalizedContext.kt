package locale

import android.content.Context
import android.content.res.Resources

/** A context over [context] whose resources answer in [language] (LocaleHelper.wrap). */
fun localizedContext(resources: Resources, language: String, context: Context): Context =
    LocaleHelper.wrap(resources, language, context)
