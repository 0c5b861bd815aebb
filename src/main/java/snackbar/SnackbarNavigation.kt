package snackbar

/** Where the cart screen's snackbars lead (CartNewFragment's trackingService). */
interface SnackbarNavigation
