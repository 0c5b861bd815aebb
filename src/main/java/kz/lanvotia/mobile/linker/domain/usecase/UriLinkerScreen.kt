package kz.lanvotia.mobile.linker.domain.usecase

/**
 * Carries a raw uri, with the sign-in requirement chosen by whoever builds it.
 */
class UriLinkerScreen(
  val uri: String,
  authRequired: Boolean
) : LinkerScreen(authRequired)
