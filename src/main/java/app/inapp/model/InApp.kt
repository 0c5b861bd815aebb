package app.inapp.model

/** One in-app message of the in-app configuration: its id and how often it may be shown again. */
class InApp(
    val id: String,
    val frequency: Frequency,
)
