package usecase

/** The super-app clients' token refresh under the name the super app's web screens import. */
typealias RefreshTokenUseCase = domain.usecase.RefreshTokenUseCase
