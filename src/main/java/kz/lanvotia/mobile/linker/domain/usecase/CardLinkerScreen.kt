/*
 * Auth-requiring destination that carries a status string; parseLink does not produce it.
 */
package kz.lanvotia.mobile.linker.domain.usecase

class CardLinkerScreen(
    val status: String
): LinkerScreen(
    isAuthRequired = true
)
