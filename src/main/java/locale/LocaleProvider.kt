package locale

import android.content.Context

/** Gives the support-chat component its locale, read from [context] (injection's ComponentDependencies holds one). */
class LocaleProvider(val context: Context)
