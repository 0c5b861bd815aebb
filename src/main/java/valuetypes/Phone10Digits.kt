package valuetypes

/** The phone without its country code: its last ten digits (7011234567). */
fun Phone11Digits.toPhone10Digits(): String = value.takeLast(10)
