package vision

// The debounced click listener is click.SafeClickListener; this package's importers name it here.
typealias SafeClickListener = click.SafeClickListener
