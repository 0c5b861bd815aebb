package kz.lanvotia.checkout.domain.responses

/** Where one biometric upload stands: being uploaded, uploaded, being checked, then verified or not. */
enum class BioDataStatus { UPLOADING, UPLOADED, ON_VERIFICATION, VERIFIED, NOT_VERIFIED }
