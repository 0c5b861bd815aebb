package app.cache

/** A cache slot holding up to size entries. */
class CacheSlot(val size: Int)
