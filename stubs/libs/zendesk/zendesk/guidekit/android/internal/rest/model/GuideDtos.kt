// Stands in for the Zendesk Guide SDK's REST models (zendesk.guidekit, part of the refused
// zendesk.messaging:messaging-android): a help-centre article and its attachments as the bundled
// JSON adapters (src/main/java/zendesk/guidekit/.../*JsonAdapter.kt) read and write them.
package zendesk.guidekit.android.internal.rest.model

import java.time.LocalDateTime

class ArticleDto(
    val authorId: Long?,
    val commentsDisabled: Boolean?,
    val createdAt: LocalDateTime?,
    val htmlUrl: String?,
    val labelNames: List<String>?,
    val sectionId: Long?,
    val sourceLocale: String?,
    val updatedAt: LocalDateTime?,
    val voteCount: Int?,
    val voteSum: Int?,
    val body: String?,
    val draft: Boolean?,
    val id: Long,
    val locale: String,
    val name: String?,
    val outdated: Boolean?,
    val position: Int?,
    val promoted: Boolean?,
    val title: String?,
    val url: String?,
)

class ArticleResponseDto(val article: ArticleDto)

class AttachmentDto(
    val articleId: Long,
    val contentType: String?,
    val contentUrl: String?,
    val createdAt: LocalDateTime?,
    val displayFileName: String?,
    val fileName: String?,
    val relativePath: String?,
    val updatedAt: LocalDateTime?,
    val id: Long,
    val inline: Boolean?,
    val size: Long?,
    val url: String?,
)

class AttachmentResponseDto(val articleAttachments: List<AttachmentDto>?)
