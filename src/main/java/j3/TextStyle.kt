package j3

typealias TextStyle = androidx.compose.ui.text.TextStyle
