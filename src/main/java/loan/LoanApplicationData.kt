package loan

import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.mobile.model.checkout.elneDor.CreateApplicationRequest
import kz.lanvotia.mobile.model.checkout.elneDor.SyraRenCustomer
import kz.lanvotia.mobile.model.checkout.elneDor.SyraRenDeliveryDetails
import kz.lanvotia.mobile.model.checkout.elneDor.SyraRenGood
import kz.lanvotia.mobile.model.checkout.elneDor.SyraRenOrderDetails

/**
 * The installment application for the cart at checkout: the customer's IIN, the chosen loan
 * condition, the verified agreement and the SMS code that confirmed it.
 */
fun LoanApplicationData(
    iin: String,
    smsCode: String,
    cartContentEntity: CartContentEntity?,
    agreementToken: String,
    techLoanId: String,
): CreateApplicationRequest = CreateApplicationRequest(
    agreeVerificationId = agreementToken,
    customer = SyraRenCustomer(
        firstName = cartContentEntity?.customer?.firstName,
        lastName = cartContentEntity?.customer?.lastName,
        iin = iin,
        mobilePhone = cartContentEntity?.customer?.contact?.phone,
    ),
    deviceInfo = null,
    loanConditionId = techLoanId,
    orderDetails = SyraRenOrderDetails(
        city = cartContentEntity?.cityId,
        delivery = SyraRenDeliveryDetails(cartContentEntity?.deliveryAddress?.toString(), cartContentEntity?.shipping?.type),
        goods = cartContentEntity?.products?.map {
            SyraRenGood(it.sku, it.image, it.title, it.price?.toDoubleOrNull()?.toInt(), it.count)
        },
        totalSum = cartContentEntity?.calculation?.grandTotal?.toDoubleOrNull()?.toInt(),
    ),
    smsCode = smsCode,
    uuid = cartContentEntity?.uuid,
)
