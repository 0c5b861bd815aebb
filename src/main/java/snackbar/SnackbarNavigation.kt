package snackbar

/** Where the cart screen's snackbars lead (CartNewFragment's trackingService); the screen calls none of it yet. */
interface SnackbarNavigation
