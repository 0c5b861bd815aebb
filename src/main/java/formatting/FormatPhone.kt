package formatting

/** [phone] as the screens show it. */
fun formatPhone(phone: String) = PhoneFormatter.format(phone)
