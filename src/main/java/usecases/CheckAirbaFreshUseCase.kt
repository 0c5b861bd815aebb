package usecases

/** The older main page's authenticator field (MainFragment.authenticator) under the name AppFragmentInjector gives its type. */
typealias CheckAirbaFreshUseCase = services.Authenticator
