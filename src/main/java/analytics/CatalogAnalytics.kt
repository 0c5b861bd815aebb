package analytics

/** The catalog tab's reports (the shop's tab host sends catalog_click through [analytics]). */
class CatalogAnalytics(val analytics: AppAnalytics)
