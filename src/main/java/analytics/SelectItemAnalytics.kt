package analytics

/** Reports the select_item event of a product opened from a list (the product page holds it). */
class SelectItemAnalytics(val analytics: AppAnalytics)
