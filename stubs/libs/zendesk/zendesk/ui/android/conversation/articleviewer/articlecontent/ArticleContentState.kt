// Stands in for the support chat SDK's article content state (its UI kit, refused here): the
// article's data (a_2) and its loading status, as the article viewer's state names them.
package zendesk.ui.android.conversation.articleviewer.articlecontent

class ArticleContentState {
    class a_2

    enum class ArticleLoadingStatus { IDLE }
}
