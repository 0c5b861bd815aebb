package agreement.model

import common.model.LocalizedName
import java.io.Serializable

/** An agreement's text in each of the app's languages; a language the service did not send is null. */
data class Language(
    val en: LocalizedName?,
    val kk: LocalizedName?,
    val ru: LocalizedName?,
) : Serializable
