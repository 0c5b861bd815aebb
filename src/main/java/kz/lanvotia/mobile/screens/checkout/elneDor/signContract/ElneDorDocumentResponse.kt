package kz.lanvotia.mobile.screens.checkout.elneDor.signContract

typealias ElneDorDocumentResponse = kz.lanvotia.mobile.model.checkout.elneDor.ApplicationDocument
