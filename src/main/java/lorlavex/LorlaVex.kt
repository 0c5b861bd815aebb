package lorlavex

/** The support chat's conversation kit that a conversation session works with. */
interface LorlaVex
