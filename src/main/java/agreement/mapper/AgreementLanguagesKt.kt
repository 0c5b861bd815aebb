/*
 * Turns an agreement's optional en, kk and ru entries into a Language, each present entry becoming
 * a LocalizedName.
 */
package agreement.mapper

import agreement.model.Language
import common.model.LocalizedName
import kz.lanvotia.mobile.broker.model.Agreement

fun Agreement.Languages.mapLanguages(): Language {
    return Language(
        en?.let { LocalizedName(it.description, it.title) },
        kk?.let { LocalizedName(it.description, it.title) },
        ru?.let { LocalizedName(it.description, it.title) },
    )
}
