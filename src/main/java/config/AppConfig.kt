package config

/** The app's settings as the older product mapper names them: the API environment. */
typealias AppConfig = ApiEnvironment
