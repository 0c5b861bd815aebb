package analytics

/** The review screens' analytics of the reviews' summary (the "smart review"), sent through the app's analytics. */
class SmartReviewAnalytics(private val analytics: AppAnalytics) {
    /** The reviews' summary was shown above the reviews. */
    fun onSummaryShown() = analytics.logged("smart_review_summary_shown")
    /** The same event, under the name the product page's scroll listener calls. */
    fun send() = onSummaryShown()
}
