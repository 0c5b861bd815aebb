package kz.lanvotia.base.models

/**
 * The server environment the app talks to; stored by name under the prefs key ENVIRONMENT
 * (SessionManager.getEnvironment), PRODUCTION when nothing is stored.
 */
enum class EnvironmentType {
    PRODUCTION,
    DEVELOPMENT,
    STAGE
}
