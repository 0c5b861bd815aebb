package description

/** The product page's short-description block (its state type; the block's content is not in the code). */
class ShortDescriptionUi
