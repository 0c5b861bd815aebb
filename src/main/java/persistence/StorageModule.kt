package persistence

/** The support-chat SDK's messaging storage module, which its injection factories are made with. */
class StorageModule
