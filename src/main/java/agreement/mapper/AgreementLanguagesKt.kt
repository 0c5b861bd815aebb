package agreement.mapper

import agreement.model.Language
import common.model.LocalizedName
import kz.lanvotia.mobile.broker.model.Agreement

/**
 * Each absent language stays null, and LocalizedName takes description first, then title.
 */
fun Agreement.Languages.mapLanguages(): Language {
    return Language(
        englishLang?.let { LocalizedName(it.description, it.title) },
        kazakhLang?.let { LocalizedName(it.description, it.title) },
        russianLang?.let { LocalizedName(it.description, it.title) },
    )
}
