package pb0

/**
 * The profile page's user card: nothing yet, loading, or the loaded user.
 */
sealed class UserInfoState {
    open val userInfo: UserInfo? get() = null

    data object Empty : UserInfoState()

    data object Loading : UserInfoState()

    data object NoIin : UserInfoState()

    data class Loaded(override val userInfo: UserInfo) : UserInfoState()
}
