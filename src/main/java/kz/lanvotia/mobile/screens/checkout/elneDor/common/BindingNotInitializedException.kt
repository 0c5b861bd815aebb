package kz.lanvotia.mobile.screens.checkout.elneDor.common

/** A screen's view binding read before its view was made or after it was destroyed. */
class BindingNotInitializedException : IllegalStateException("the view binding is not initialised")
