package feedback

/** An option of the article viewer's feedback banner. */
class FeedbackBannerOption
