package wishlist

// The wish list is repository.WishListRepository; this package's importers name it here.
typealias WishListRepository = repository.WishListRepository

// Its API is api.WishListApi.
typealias WishlistApi = api.WishListApi
