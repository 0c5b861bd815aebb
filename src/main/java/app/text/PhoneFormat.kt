package app.text

/** A stored ten-digit phone number with its country code in front. */
fun formatPhone(countryCode: String, phone: String): String = countryCode + phone
