package config

/** Which store API the app talks to: the production one or the test one. */
object ApiEnvironment {
    val isProduction: Boolean get() = BuildConfigFlags.isProd
}
