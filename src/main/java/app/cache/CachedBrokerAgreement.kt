/*
 * Value type for a broker agreement that groups CachedBankAgreement entries; every field except
 * agreements is nullable metadata.
 */
package app.cache

import agreement.model.Language

data class CachedBrokerAgreement(
    val agreements: List<CachedBankAgreement>,
     val code: String?,
    val duration: Int?,
     val id: String?,
     val languages: Language?,
    val mustVerification: Boolean?
)
