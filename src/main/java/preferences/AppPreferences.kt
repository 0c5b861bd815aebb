package preferences

typealias AppPreferences = app.core.AppPreferences
