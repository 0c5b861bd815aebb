/*
 * Singleton for CART links; it needs no auth, so no profile request is made.
 */
package kz.lanvotia.mobile.linker.domain.usecase

data object CartLinkerScreen : LinkerScreen(false)
