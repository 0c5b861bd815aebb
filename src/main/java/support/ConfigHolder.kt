package support

/** The configuration that the support helpers hold (written: no file held it; no caller reads a member). */
class ConfigHolder
