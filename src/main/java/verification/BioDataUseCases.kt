package verification

// The biometric check's use cases, under the package the checkout's installment loader imports.
typealias VerifyBioDataUseCase = usecases.VerifyBioDataUseCase
typealias BioVerificationResultUseCase = usecases.BioVerificationResultUseCase
