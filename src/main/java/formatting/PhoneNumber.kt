package formatting

/**
 * A phone number as the sign-in requests send it: its digits without the country code
 * ("+7 (701) 123-45-67" and "87011234567" become "7011234567").
 */
fun String.formatPhoneNumber(): String {
    val digits = filter { it.isDigit() }
    return if (digits.length == 11 && (digits[0] == '7' || digits[0] == '8')) digits.substring(1) else digits
}

/**
 * A phone number as the profile stores it: 11 digits with the country code 7 ("8 701 123 45 67" and
 * "7011234567" become "77011234567").
 */
fun String.sanitizePhoneTo11(): String = "7" + formatPhoneNumber()

/** A masked phone ("+7 (701) 123-45-67") as its digits alone ("77011234567"). */
fun String.unmasked(): String = filter { it.isDigit() }

/** [phone] as [formatPhoneNumber] gives it. */
@JvmName("formatPhoneNumberOf")
fun formatPhoneNumber(phone: String): String = phone.formatPhoneNumber()
