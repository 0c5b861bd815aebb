package image

/** ML Kit's frame image under the name the document detector imports. */
typealias InputImage = com.google.mlkit.vision.common.InputImage
