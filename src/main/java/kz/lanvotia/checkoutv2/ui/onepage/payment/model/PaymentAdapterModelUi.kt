package kz.lanvotia.checkoutv2.ui.onepage.payment.model

typealias PaymentAdapterModelUi = app.payment.model2.PaymentAdapterModelUi
