/*
 * Bundles an Upload with its author and metadata DTOs into one data-class value.
 */
package upload

import zendesk.conversationkit.android.internal.rest.model.AuthorDto
import zendesk.conversationkit.android.internal.rest.model.MetadataDto

data class UploadFileDto(
    val author: AuthorDto,
    val metadata: MetadataDto,
    val upload: Upload
)
