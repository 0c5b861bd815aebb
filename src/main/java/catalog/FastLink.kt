package catalog

/** A home page quick link under its other name. */
typealias FastLink = FastLinkItem
