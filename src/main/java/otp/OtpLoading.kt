package otp

import otpstate.OtpState

/** A code is being checked: typed (Loading) or read from the SMS (AutoFilled). */
fun OtpState.isLoading(): Boolean = this is OtpState.Loading || this is OtpState.AutoFilled
