/*
 * Value type for one agreement: a nullable code and languages, plus a selection flag.
 */
package app.cache

import agreement.model.Language

data class CachedBankAgreement(
     val code: String?,
     val languages: Language?,
    val selected: Boolean
)
