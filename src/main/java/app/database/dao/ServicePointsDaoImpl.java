package app.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import io.sentry.SpanStatus;
import io.sentry.m2_2;
import io.sentry.o0_2;

import java.util.ArrayList;
import java.util.List;

import kz.lanvotia.domain.models.inventory.WeeklyWorkHours;
import kz.lanvotia.domain.models.location.GeoPosition;
import kz.lanvotia.mobile.model.configDiscovery.configs.WorkDay;
import kz.lanvotia.mobile.model.configDiscovery.configs.servicePoints.ServicePoints;
import kz.lanvotia.mobile.model.configDiscovery.configs.stickers.Promo;
import kz.lanvotia.mobile.model.configDiscovery.configs.stickers.Sticker;
import kz.lanvotia.mobile.model.database.LanvotiaDatabase;

/**
 * Room DAO for the service_points table; each public method opens its own tracing span when a
 * parent span exists.
 */
public final class ServicePointsDaoImpl implements ServicePointsDao {
    public final RoomDatabase __db;
    public final DeleteAllServicePointsStatement __deleteAllServicePointsStatement;
    public final ServicePointsInsertAdapter __insertAdapterOfServicePoints;

    @Override
    public final void clearServicePoints() {
        o0_2 parentSpan = m2_2.c();
        o0_2 span = null;
        if (parentSpan != null) {
            span = parentSpan.A("db.sql.room", "kz.lanvotia.mobile.model.database.TechnoDatabaseDAO");
        }
        // Checked before any statement runs, so a call from a disallowed thread fails early.
        this.__db.b();
        e9.f_2 statement = this.__deleteAllServicePointsStatement.a();
        try {
            this.__db.c();
            try {
                // The delete runs inside a transaction, and the span is marked OK only after the
                // transaction succeeds.
                statement.H();
                this.__db.p();
                if (span != null) {
                    span.a(SpanStatus.OK);
                }
            } finally {
                // The transaction always ends here; without success it rolls back, and the span is
                // always finished.
                this.__db.k();
                if (span != null) {
                    span.f();
                }
            }
        } finally {
            // The statement goes back to the shared pool even if the delete threw.
            this.__deleteAllServicePointsStatement.d(statement);
        }
    }

    @Override
    public final ArrayList getServicePoints() {
        o0_2 parentSpan = m2_2.c();
        o0_2 span = null;
        if (parentSpan != null) {
            span = parentSpan.A("db.sql.room", "kz.lanvotia.mobile.model.database.TechnoDatabaseDAO");
        }
        // Takes no arguments, so the query is built with zero bind slots.
        a9.g_2 query = a9.g_2.c(0, "SELECT * FROM service_points");
        this.__db.b();
        Cursor cursor = c9.b_2.b(this.__db, query);
        ArrayList arrayList;
        try {
            int columnIndex = c9.a_2.a(cursor, "service_point_id");
            int columnIndex2 = c9.a_2.a(cursor, "service_point_1c_guid");
            int columnIndex3 = c9.a_2.a(cursor, "service_point_type");
            int columnIndex4 = c9.a_2.a(cursor, "address");
            int columnIndex5 = c9.a_2.a(cursor, "city_id");
            int columnIndex6 = c9.a_2.a(cursor, "description");
            int columnIndex7 = c9.a_2.a(cursor, "email");
            int columnIndex8 = c9.a_2.a(cursor, "is_active");
            int columnIndex9 = c9.a_2.a(cursor, "is_pickup_point");
            int columnIndex10 = c9.a_2.a(cursor, "is_drive_thru_available");
            int columnIndex11 = c9.a_2.a(cursor, "last_update");
            int columnIndex12 = c9.a_2.a(cursor, "manager_name");
            int columnIndex13 = c9.a_2.a(cursor, "name");
            int columnIndex14 = c9.a_2.a(cursor, "phone_number");
            int columnIndex15 = c9.a_2.a(cursor, "work_hours");
            int columnIndex16 = c9.a_2.a(cursor, "latitude");
            int columnIndex17 = c9.a_2.a(cursor, "longitude");
            int columnIndex18 = c9.a_2.a(cursor, "property1");
            int columnIndex19 = c9.a_2.a(cursor, "property2");
            int columnIndex20 = c9.a_2.a(cursor, "shortDescription");
            int columnIndex21 = c9.a_2.a(cursor, "priority");
            int columnIndex22 = c9.a_2.a(cursor, "type");
            int columnIndex23 = c9.a_2.a(cursor, "title");
            int columnIndex24 = c9.a_2.a(cursor, "friday");
            int columnIndex25 = c9.a_2.a(cursor, "monday");
            int columnIndex26 = c9.a_2.a(cursor, "sunday");
            int columnIndex27 = c9.a_2.a(cursor, "thursday");
            int columnIndex28 = c9.a_2.a(cursor, "tuesday");
            int columnIndex29 = c9.a_2.a(cursor, "wednesday");
            int columnIndex30 = c9.a_2.a(cursor, "saturday");
            // The list is sized to the row count, and an empty table gives an empty list rather
            // than null.
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The id is read without an isNull check, matching the non-null binding on insert.
                String servicePointId = cursor.getString(columnIndex);
                String servicePoint1cGuid = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                String servicePointType = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
                String address = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
                String cityId = cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5);
                String description = cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6);
                String email = cursor.isNull(columnIndex7) ? null : cursor.getString(columnIndex7);
                Integer isActiveValue = cursor.isNull(columnIndex8) ? null : Integer.valueOf(cursor.getInt(columnIndex8));
                Boolean isActive = isActiveValue == null ? null : Boolean.valueOf(isActiveValue.intValue() != 0);
                Integer isPickupPointValue = cursor.isNull(columnIndex9) ? null : Integer.valueOf(cursor.getInt(columnIndex9));
                Boolean isPickupPoint = isPickupPointValue == null ? null : Boolean.valueOf(isPickupPointValue.intValue() != 0);
                Integer isDriveThruAvailableValue = cursor.isNull(columnIndex10) ? null : Integer.valueOf(cursor.getInt(columnIndex10));
                Boolean isDriveThruAvailable = isDriveThruAvailableValue == null ? null : Boolean.valueOf(isDriveThruAvailableValue.intValue() != 0);
                String lastUpdate = cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11);
                String managerName = cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12);
                String name = cursor.isNull(columnIndex13) ? null : cursor.getString(columnIndex13);
                String phoneNumber = cursor.isNull(columnIndex14) ? null : cursor.getString(columnIndex14);
                String workHours = cursor.isNull(columnIndex15) ? null : cursor.getString(columnIndex15);
                GeoPosition geoPosition;
                // A position is built if either coordinate is present; a NULL coordinate beside a
                // present one reads as 0.0.
                if (cursor.isNull(columnIndex16) && cursor.isNull(columnIndex17)) {
                    geoPosition = null;
                } else {
                    geoPosition = new GeoPosition(cursor.getDouble(columnIndex16), cursor.getDouble(columnIndex17));
                }
                WorkDay workDay;
                if (cursor.isNull(columnIndex18) && cursor.isNull(columnIndex19)) {
                    workDay = null;
                } else {
                    Integer firstFlagValue = cursor.isNull(columnIndex18) ? null : Integer.valueOf(cursor.getInt(columnIndex18));
                    Boolean firstFlag = firstFlagValue == null ? null : Boolean.valueOf(firstFlagValue.intValue() != 0);
                    Integer secondFlagValue = cursor.isNull(columnIndex19) ? null : Integer.valueOf(cursor.getInt(columnIndex19));
                    Boolean secondFlag = secondFlagValue == null ? null : Boolean.valueOf(secondFlagValue.intValue() != 0);
                    workDay = new WorkDay(firstFlag, secondFlag);
                }
                Promo promo;
                // The promo is rebuilt if any of its four columns is set, so a row with only a
                // title still yields a promo.
                if (cursor.isNull(columnIndex20) && cursor.isNull(columnIndex21) && cursor.isNull(columnIndex22) && cursor.isNull(columnIndex23)) {
                    promo = null;
                } else {
                    String shortDescription = cursor.isNull(columnIndex20) ? null : cursor.getString(columnIndex20);
                    Integer priority = cursor.isNull(columnIndex21) ? null : Integer.valueOf(cursor.getInt(columnIndex21));
                    String type = cursor.isNull(columnIndex22) ? null : cursor.getString(columnIndex22);
                    // The title is read without an isNull check, so a NULL title comes back from
                    // the cursor as it is.
                    String title = cursor.getString(columnIndex23);
                    promo = new Promo(new Sticker(type, title), shortDescription, priority);
                }
                WeeklyWorkHours weeklyWorkHours;
                if (cursor.isNull(columnIndex24) && cursor.isNull(columnIndex25) && cursor.isNull(columnIndex26) && cursor.isNull(columnIndex27) && cursor.isNull(columnIndex28) && cursor.isNull(columnIndex29) && cursor.isNull(columnIndex30)) {
                    weeklyWorkHours = null;
                } else {
                    weeklyWorkHours = new WeeklyWorkHours(cursor.isNull(columnIndex24) ? null : cursor.getString(columnIndex24), cursor.isNull(columnIndex25) ? null : cursor.getString(columnIndex25), cursor.isNull(columnIndex26) ? null : cursor.getString(columnIndex26), cursor.isNull(columnIndex27) ? null : cursor.getString(columnIndex27), cursor.isNull(columnIndex28) ? null : cursor.getString(columnIndex28), cursor.isNull(columnIndex29) ? null : cursor.getString(columnIndex29), cursor.isNull(columnIndex30) ? null : cursor.getString(columnIndex30));
                }
                arrayList.add(new ServicePoints(servicePointId, servicePoint1cGuid, servicePointType, address, cityId, description, email, geoPosition, isActive, isPickupPoint, isDriveThruAvailable, lastUpdate, managerName, name, phoneNumber, workDay, workHours, promo, weeklyWorkHours));
            }
        } finally {
            // Cursor, span and query are released even when mapping a row throws.
            cursor.close();
            if (span != null) {
                span.f();
            }
            query.f();
        }
        return arrayList;
    }

    public ServicePointsDaoImpl(@NonNull LanvotiaDatabase lanvotiaDatabase) {
        this.__db = lanvotiaDatabase;
        this.__insertAdapterOfServicePoints = new ServicePointsInsertAdapter(lanvotiaDatabase, 1);
        // These two adapters are created but kept in no field.
        new TextMessageInsertAdapter(lanvotiaDatabase, 1);
        new TextMessageDeleteAdapter(lanvotiaDatabase, 0);
        this.__deleteAllServicePointsStatement = new DeleteAllServicePointsStatement(lanvotiaDatabase);
    }

    @Override
    public final void saveServicePoints(List<ServicePoints> list) {
        o0_2 parentSpan = m2_2.c();
        o0_2 span = null;
        if (parentSpan != null) {
            span = parentSpan.A("db.sql.room", "kz.lanvotia.mobile.model.database.TechnoDatabaseDAO");
        }
        this.__db.b();
        this.__db.c();
        try {
            // All inserts share one transaction, so a failure partway through rolls back the whole
            // list.
            this.__insertAdapterOfServicePoints.f(list);
            this.__db.p();
            if (span != null) {
                span.a(SpanStatus.OK);
            }
        } finally {
            this.__db.k();
            if (span != null) {
                span.f();
            }
        }
    }
}
