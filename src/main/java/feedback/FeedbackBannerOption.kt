package feedback

/** An option of the article viewer's feedback banner (no member of it is read). */
class FeedbackBannerOption
