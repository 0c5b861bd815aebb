package moduleinstall.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public final class ModuleInstallResponseCreator
    implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // Same layout walk as the availability creator, but ids are swapped here.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        int status = 0;
        // Read fields by id; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char c = (char) header;
            if (c != 1) {
                if (c != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    flag = SafeParcelReader.readBoolean(parcel, header);
                }
            } else {
                // Field 1 is the status and field 2 the boolean flag; absent fields stay 0 and
                // false.
                status = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Throws if reading did not end exactly at the declared end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ModuleInstallResponse(status, flag);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new ModuleInstallResponse[i];
    }
}
