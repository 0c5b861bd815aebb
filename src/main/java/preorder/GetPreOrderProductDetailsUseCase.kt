package preorder

import repository.ProductRepository

/** A pre-order product's details; its callers ask the repository it holds. */
class GetPreOrderProductDetailsUseCase(val repository: ProductRepository)
