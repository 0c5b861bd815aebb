package usecases

import repository.AirbaRepository

/** Asks the biometric check of an identification session (its uuid) to verify the photos sent. */
class VerifyBioDataUseCase(val repository: AirbaRepository)

/** The biometric check's result for an identification session (its uuid). */
class BioVerificationResultUseCase(val repository: AirbaRepository)
