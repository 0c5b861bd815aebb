package detectoroptions

/** ML Kit's object detector options under the name the document detector imports. */
typealias DetectorOptions = com.google.mlkit.vision.objects.defaults.ObjectDetectorOptions
