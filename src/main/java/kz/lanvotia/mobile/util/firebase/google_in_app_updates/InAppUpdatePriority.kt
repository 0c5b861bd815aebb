package kz.lanvotia.mobile.util.firebase.google_in_app_updates

/** How urgently an available update should be installed, from the update list's priority. */
enum class InAppUpdatePriority {
    UNKNOWN,
    LOW,
    MEDIUM,
    HIGH
}
