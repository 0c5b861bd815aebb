package support

/** The configuration that the support helpers hold. */
class ConfigHolder
