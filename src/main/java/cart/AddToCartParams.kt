package cart

// A list card's add-to-cart input is app.addtocart.AddToCartButtonUIModel; this package's importers name it here.
typealias AddToCartParams = app.addtocart.AddToCartButtonUIModel
