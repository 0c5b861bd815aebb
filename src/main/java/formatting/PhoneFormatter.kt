package formatting

import app.ui3.formatPhone
import app.ui3.stripPhone

/** Phone numbers as the screens show them (+7 xxx xxx xx xx) and as the API takes them (digits only). */
object PhoneFormatter {
    /** A missing number shows as an empty string. */
    fun format(phone: String?): String = phone?.formatPhone().orEmpty()

    fun formatPhone(phone: String?): String = format(phone)

    fun clean(phone: String): String = phone.stripPhone()
}
