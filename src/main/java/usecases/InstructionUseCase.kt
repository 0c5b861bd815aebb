package usecases

/** The product's PDF instructions (only held by the product page's view model). */
class InstructionUseCase
