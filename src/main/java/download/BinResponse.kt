package download

import okhttp3.ResponseBody

/** A file being downloaded: its body and its size in bytes (-1 when the server did not say). */
class BinResponse(
    val totalBytes: Long,
    val sourceFile: ResponseBody,
)
