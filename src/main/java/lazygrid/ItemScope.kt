package lazygrid

typealias ItemScope = androidx.compose.foundation.lazy.grid.LazyGridItemScope
