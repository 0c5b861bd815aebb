package app.wallet.result;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.l_2;

/**
 * Holds the result of a Google Play services call together with its status.
 */
public final class ApiResult<T> {
    public final Status status;
    /**
     * Kept as Object; it is null whenever the call produced no data.
     */
    public final Object result;

    public ApiResult(T result, @NonNull Status status) {
        this.result = result;
        this.status = status;
    }

    @Override
    @NonNull
    public String toString() {
        l_2.a_2 helper = new l_2.a_2(this);
        helper.a(status, "status");
        helper.a(result, "result");
        return helper.toString();
    }
}
