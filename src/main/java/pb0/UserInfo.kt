package pb0

/**
 * The signed-in user as the profile page shows them: full name, formatted phone, IIN.
 */
data class UserInfo(
    val name: String,
    val phone: String,
    val iin: String
)
