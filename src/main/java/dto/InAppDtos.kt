package dto

/** The in-app configuration as its JSON gives it. */
class ConfigDto

/** An in-app message's form (its variants) as the in-app configuration gives it. */
class InAppFormDto

/** An in-app message's frequency as the configuration gives it: the in-app model's Frequency. */
typealias FrequencyDto = app.inapp.model.Frequency
