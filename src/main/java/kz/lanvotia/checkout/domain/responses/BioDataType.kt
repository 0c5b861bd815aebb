package kz.lanvotia.checkout.domain.responses

/** What a biometric upload shows, under the names the identification screen sends. */
enum class BioDataType { ID_CARD_FRONT, ID_CARD_BACK, SELFIE, SELFIE_OTHER }
