package valuetypes

/** A phone number as eleven digits with the country code first (77011234567). */
@JvmInline
value class Phone11Digits(val value: String)
