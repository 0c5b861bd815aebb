package state

/** Saving the personal data: under way, or done. */
sealed class SaveState {
    data object Loading : SaveState()
    data object Success : SaveState()
}
