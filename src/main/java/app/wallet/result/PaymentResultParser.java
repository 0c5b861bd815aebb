/*
 * Turns an activity result from a Google Pay payment flow into an ApiResult. Each result code maps
 * to a Status, and on success PaymentData is rebuilt from the bytes carried in the returned
 * Intent.
 */
package app.wallet.result;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;

public final class PaymentResultParser extends ResultParser {

    @Override
    @NonNull
    public final Object parseResult(int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                // A null Intent or an absent extra leaves paymentData null, so an OK code without
                // a payload is reported as RESULT_INTERNAL_ERROR, not as success.
                final byte[] paymentBytes = data != null
                        ? data.getByteArrayExtra("com.google.android.gms.wallet.PaymentData")
                        : null;
                final PaymentData paymentData = paymentBytes != null
                        ? SafeParcelableSerializer.deserializeFromBytes(paymentBytes, PaymentData.CREATOR)
                        : null;
                return paymentData != null
                        ? new ApiResult<>(paymentData, Status.RESULT_SUCCESS)
                        : new ApiResult<>(null, Status.RESULT_INTERNAL_ERROR);
            case Activity.RESULT_CANCELED:
                return new ApiResult<>(null, Status.RESULT_CANCELED);
            case AutoResolveHelper.RESULT_ERROR:
                // AutoResolveHelper puts the error Status in this extra; when the Intent or the
                // extra is missing, the result falls back to RESULT_INTERNAL_ERROR.
                final Status status = data != null
                        ? (Status) data.getParcelableExtra("com.google.android.gms.common.api.AutoResolveHelper.status")
                        : null;
                return new ApiResult<>(null, status == null ? Status.RESULT_INTERNAL_ERROR : status);
            // Any other result code also yields no payload and RESULT_INTERNAL_ERROR.
            default:
                return new ApiResult<>(null, Status.RESULT_INTERNAL_ERROR);
        }
    }
}
