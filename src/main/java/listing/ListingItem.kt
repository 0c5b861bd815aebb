package listing

/** An item of the listing the product page was opened from (only held by the page's view model). */
class ListingItem
