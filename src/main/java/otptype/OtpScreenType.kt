package otptype

/** The code screen's kind: sign-in or checkout, and whether the code was sent already. */
enum class OtpScreenType { Login, LoginSubmitted, Checkout, CheckoutSubmitted }
