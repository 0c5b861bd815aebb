package j10

/** The recommendations shown on the page of a product that is out of stock (held by the product details use case). */
class RecommendationOutOfStockUseCase
