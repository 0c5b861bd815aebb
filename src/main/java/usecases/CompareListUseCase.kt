package usecases

// The compare list use case stands under its own name in j10.
typealias CompareListUseCase = j10.CompareListUseCase
