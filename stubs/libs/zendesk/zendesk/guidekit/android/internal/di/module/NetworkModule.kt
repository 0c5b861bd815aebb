// Stands in for the support chat SDK's guide kit network module (refused here), which the SDK's
// injection factories are made with; its locale value is the app's locale as a language tag.
package zendesk.guidekit.android.internal.di.module

import locale.LocaleProvider

class NetworkModule {
    companion object {
        @JvmStatic
        fun fromLocaleProvider(localeProvider: LocaleProvider): String =
            localeProvider.context.resources.configuration.locales[0].toLanguageTag()
    }
}
