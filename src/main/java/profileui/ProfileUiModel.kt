package profileui

/** The user's personal data as the screen shows it; birthday (dd.MM.yyyy) comes from the IIN. */
data class ProfileUiModel(
    val name: String,
    val surname: String,
    val phone: String,
    val email: String,
    val iin: String?,
    val birthday: String?,
) {
    val birthDate: String? get() = birthday
}
