package shortinfo

/** The product page's short-info block (its state type; the block's content is not in the code). */
class ShortInfoUi
