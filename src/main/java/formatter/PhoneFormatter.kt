package formatter

import formatting.formatPhoneNumber

/**
 * Phone numbers as the screens show them.
 */
object PhoneFormatter {
    /** "+7 (701) 123-45-67" for any way of writing a Kazakhstan number; other input as it is. */
    fun format(phone: String): String {
        val d = phone.formatPhoneNumber()
        if (d.length != 10) return phone
        return "+7 (${d.substring(0, 3)}) ${d.substring(3, 6)}-${d.substring(6, 8)}-${d.substring(8)}"
    }
}
