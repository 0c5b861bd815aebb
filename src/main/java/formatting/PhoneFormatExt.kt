package formatting

/** A phone number as PhoneFormatter shows it. */
fun String.format() = PhoneFormatter.format(this)
