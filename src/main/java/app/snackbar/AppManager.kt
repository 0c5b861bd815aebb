package app.snackbar

/** The snackbar controller under the name the bonus converter's view model imports. */
typealias AppManager = SnackBarController
