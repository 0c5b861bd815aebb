package measure

typealias MeasurableElement = androidx.compose.ui.layout.Measurable
