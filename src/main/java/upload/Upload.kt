/*
 * Holds one file's URI string, name, size and MIME type.
 */
package upload

data class Upload(
    val uri: String,
    val name: String,
    val size: Long,
    val mimeType: String
)
