/*
 * Singleton for CAPS links; it requires auth, so parseLink checks the profile first.
 */
package kz.lanvotia.mobile.linker.domain.usecase

data object CapsLinkerScreen : LinkerScreen(isAuthRequired = true)
