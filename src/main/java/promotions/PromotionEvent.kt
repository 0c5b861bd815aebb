package promotions

/** A promotion applied or removed on the checkout page; PromotionActionObserver acts on its presence. */
class PromotionEvent
