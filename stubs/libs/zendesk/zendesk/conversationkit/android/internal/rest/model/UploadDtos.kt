// Stands in for the support chat SDK's author and metadata parts of a file upload (its conversation
// kit, refused here); no member of them is read.
package zendesk.conversationkit.android.internal.rest.model

class AuthorDto
class MetadataDto
