package navigation

/**
 * The navigator the installments screen is given with its fields (ElneDorFragment checks that it is
 * there before it opens a partner's loans); it opens nothing itself.
 */
open class Techno2DeepLinkNavigator
