package usecases

import repository.ProductRepository

/**
 * The product's PDF instructions (only held by the product page's view model): the page downloads
 * the file through [repository] (ProductRepository.getInstruction).
 */
class InstructionUseCase(val repository: ProductRepository)
