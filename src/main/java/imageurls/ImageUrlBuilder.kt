package imageurls

/** The image address builder under the package the card mapper imports. */
typealias ImageUrlBuilder = app.core.ImageUrlBuilder
