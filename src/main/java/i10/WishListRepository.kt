package i10

// The wish list is repository.WishListRepository; this package's importers name it here.
typealias WishListRepository = repository.WishListRepository
