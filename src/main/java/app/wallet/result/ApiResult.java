/*
 * Pairs a Play services Status with an optional result object, so one value carries both the
 * outcome of a call and its payload.
 */
package app.wallet.result;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Objects;

/**
 * Holds the result of a Google Play services call together with its status.
 */
public final class ApiResult<T> {
    public final Status status;
    public final Object result;

    public ApiResult(T result, @NonNull Status status) {
        this.result = result;
        this.status = status;
    }

    @Override
    @NonNull
    public String toString() {
        // Labels each field by name, with status listed before result.
        Objects.ToStringHelper helper = Objects.toStringHelper(this);
        helper.add("status", status);
        helper.add("result", result);
        return helper.toString();
    }
}
