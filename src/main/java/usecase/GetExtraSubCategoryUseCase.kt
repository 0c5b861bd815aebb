package usecase

/**
 * The category screen's view model holds it; the view model finds an extra sub-category in the page
 * it loaded and calls nothing on it.
 */
class GetExtraSubCategoryUseCase
