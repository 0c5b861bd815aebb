package download

/** A file download's states (progress, the finished file, the failure) under the name order details import. */
typealias DownloadResult = PdfFiles
