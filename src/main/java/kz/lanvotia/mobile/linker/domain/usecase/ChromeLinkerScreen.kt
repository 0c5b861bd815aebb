/*
 * Destination holding a raw uri that needs no auth; parseLink does not create it.
 */
package kz.lanvotia.mobile.linker.domain.usecase

class ChromeLinkerScreen(val uri: String) : LinkerScreen(false)
