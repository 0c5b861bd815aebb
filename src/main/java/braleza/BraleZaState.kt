package braleza

import android.graphics.Color
import androidx.annotation.ColorInt
import attachment.AttachmentItem
import feedback.FeedbackBannerOption
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentState
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentState.ArticleLoadingStatus

/**
 * Represents the state of the article viewer.
 *
 * @param articleData the article data to display
 * @param contentState the loading state of the article
 * @param iconColor  the color used for this default icons
 * @param backgroundColor the background color used for this view
 * @param buttonBackgroundColor the color for this article button background
 * @param textColor the color used for this text items
 * @param buttonColor the color used for the buttons
 * @param indicatorColor the color for this progress bar indicator
 * @param showBackButton the flag for showing the back button or not
 * @param showShareButton the flag for showing the share button or not
 * @param attachmentList the list of [AttachmentItem], initialized as an empty list
 * @param attachmentListTextColor the text color of the attachment list
 * @param navigationButtonBackgroundColor  the back button background of the navigation buttons
 * @param focusedStateBorderColor the border color of the navigation buttons on the alternate state
 * @param feedBackBannerOptions the list of options that will be shown to the user for them to send feedback
 * @param shouldShowFeedbackBanner if true, the default feedback banner will be shown
 */
data class BraleZaState(
    val articleData: ArticleContentState.a_2? = null,
    val contentState: ArticleLoadingStatus = ArticleLoadingStatus.IDLE,
    @ColorInt val iconColor: Int = Color.TRANSPARENT,
    @ColorInt val backgroundColor: Int = Color.TRANSPARENT,
    @ColorInt val buttonBackgroundColor: Int = Color.TRANSPARENT,
    @ColorInt val textColor: Int = Color.TRANSPARENT,
    @ColorInt val buttonColor: Int = Color.TRANSPARENT,
    @ColorInt val indicatorColor: Int = Color.TRANSPARENT,
    val showBackButton: Boolean = false,
    val showShareButton: Boolean = false,
    val attachmentList: List<AttachmentItem> = emptyList(),
    @ColorInt val attachmentListTextColor: Int = Color.TRANSPARENT,
    @ColorInt val navigationButtonBackgroundColor: Int = Color.TRANSPARENT,
    @ColorInt val focusedStateBorderColor: Int = Color.TRANSPARENT,
    val feedBackBannerOptions: List<FeedbackBannerOption>? = null,
    val shouldShowFeedbackBanner: Boolean = false
)
