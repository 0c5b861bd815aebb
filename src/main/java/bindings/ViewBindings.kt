package bindings

/**
 * The sub-category list's source as the category screen's view model holds it; the view model reads
 * the sub-categories from the page it loads and calls nothing on it.
 */
class ViewBindings
