package lorlavex

/** The support chat's conversation kit that a conversation session works with (written: no file held it). */
interface LorlaVex
