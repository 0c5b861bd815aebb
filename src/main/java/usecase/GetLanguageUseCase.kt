package usecase

/** The app's language use case under the name the super app's web screens import. */
typealias GetLanguageUseCase = domain.usecase.GetLanguageUseCase
