package formatting

/**
 * A phone number in one form whatever way it was typed: its digits only, so that
 * "+7 (701) 123-45-67" and "77011234567" give the same key.
 */
object ColorNameFormatter {
    fun format(phone: String): String = phone.filter { it.isDigit() }
}
