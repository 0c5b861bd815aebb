package icons

/** The design system's settings icons (PdsSettingsIcons.Filter.Linear). */
object PdsSettingsIcons {
    object Filter
}
