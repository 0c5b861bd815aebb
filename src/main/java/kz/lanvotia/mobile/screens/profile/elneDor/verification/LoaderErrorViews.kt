package kz.lanvotia.mobile.screens.profile.elneDor.verification

import app.binding.ErrorLayoutBinding

// The loader's error views under the names the identification's loader reads.
internal val ErrorLayoutBinding.container get() = root
internal val ErrorLayoutBinding.image get() = errorImage
internal val ErrorLayoutBinding.title get() = errorText
internal val ErrorLayoutBinding.passVerification get() = tvPassVerification
internal val ErrorLayoutBinding.paymentMethods get() = tvPaymentMethods
