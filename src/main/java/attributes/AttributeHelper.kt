package attributes

/** AndroidX core's TypedArrayUtils under the name app.xml.AndroidVectorParser calls. */
typealias AttributeHelper = androidx.core.content.res.TypedArrayUtils
