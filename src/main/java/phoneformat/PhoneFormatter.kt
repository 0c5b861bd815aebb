package phoneformat

/** A phone number as typed or masked ("+7 (701) 123-45-67") reduced to its digits ("77011234567"). */
object PhoneFormatter {
    fun normalize(phone: String): String = phone.filter { it.isDigit() }
}
