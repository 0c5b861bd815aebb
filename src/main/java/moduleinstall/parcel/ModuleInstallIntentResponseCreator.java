package moduleinstall.parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;

public final class ModuleInstallIntentResponseCreator
    implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int end = SafeParcelReader.A(parcel);
        PendingIntent pendingIntent = null;
        // Read fields by id; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((char) header != '\u0001') {
                SafeParcelReader.z(header, parcel);
            } else {
                pendingIntent = SafeParcelReader.f(parcel, header, PendingIntent.CREATOR);
            }
        }
        SafeParcelReader.l(end, parcel);
        return new ModuleInstallIntentResponse(pendingIntent);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new ModuleInstallIntentResponse[i];
    }
}
