/*
 * Singleton for CATEGORIES links; it needs no auth, so no profile request is made.
 */
package kz.lanvotia.mobile.linker.domain.usecase

data object CategoriesLinkerScreen : LinkerScreen(false)
