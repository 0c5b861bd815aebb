package kz.lanvotia.mobile.domain.usecases

/** The home page's quick links under the name their mapping flow imports. */
typealias GetFastLinksUseCase = ObserveMenuUseCase
