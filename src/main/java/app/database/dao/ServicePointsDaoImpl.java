/*
 * Implements the service point DAO over a Room database. saveServicePoints inserts or replaces a
 * whole list in one transaction, clearServicePoints empties the table in one transaction, and
 * getServicePoints reads every row back into ServicePoints objects. Each method asks Sentry for
 * the active span and, only if one exists, opens a child span that a finally block finishes. All
 * three call assertNotSuspendingTransaction before touching the database, which checks that they
 * are not running inside a suspending transaction.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.sentry.SpanStatus;
import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.List;

import kz.lanvotia.domain.models.inventory.WeeklyWorkHours;
import kz.lanvotia.domain.models.location.GeoPosition;
import kz.lanvotia.mobile.model.configDiscovery.configs.WorkDay;
import kz.lanvotia.mobile.model.configDiscovery.configs.servicePoints.ServicePoints;
import kz.lanvotia.mobile.model.configDiscovery.configs.stickers.Promo;
import kz.lanvotia.mobile.model.configDiscovery.configs.stickers.Sticker;
import kz.lanvotia.mobile.model.database.LanvotiaDatabase;

public final class ServicePointsDaoImpl implements ServicePointsDao {
    /**
     * Database shared by every method; the constructor stores it and hands the same instance to
     * each adapter and statement it builds.
     */
    public final RoomDatabase __db;
    /**
     * Pooled DELETE statement; clearServicePoints acquires it per call and releases it in a
     * finally block so the pool entry comes back even when the delete throws.
     */
    public final DeleteAllServicePointsStatement __deleteAllServicePointsStatement;
    /**
     * Binds each ServicePoints to the 30 columns of an INSERT OR REPLACE; saveServicePoints runs
     * it over the whole list.
     */
    public final ServicePointsInsertAdapter __insertAdapterOfServicePoints;

    @Override
    public final void clearServicePoints() {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = null;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "kz.lanvotia.mobile.model.database.TechnoDatabaseDAO");
        }
        // Checked before the statement is acquired, so a failing check leaves nothing to release.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__deleteAllServicePointsStatement.acquire();
        try {
            // The delete runs in its own transaction; endTransaction commits only if
            // setTransactionSuccessful was reached, otherwise the rows stay in place.
            this.__db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
                if (span != null) {
                    span.setStatus(SpanStatus.OK);
                }
            } finally {
                // Runs on success and on failure, so the transaction is always closed and the
                // span, if any, is finished.
                this.__db.endTransaction();
                if (span != null) {
                    span.finish();
                }
            }
        } finally {
            // Outer finally returns the statement to the pool after the transaction is already
            // closed.
            this.__deleteAllServicePointsStatement.release(statement);
        }
    }

    @Override
    public final ArrayList getServicePoints() {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = null;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "kz.lanvotia.mobile.model.database.TechnoDatabaseDAO");
        }
        // Zero bind arguments; the RoomSQLiteQuery comes from a shared pool and is handed back by
        // release in the finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM service_points", 0);
        this.__db.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the cursor, and null passes no cancellation signal.
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        ArrayList arrayList;
        try {
            // Column positions are looked up by name once before the loop; getColumnIndexOrThrow
            // throws if any of the 30 columns is missing, so a schema mismatch fails here instead
            // of producing misread values.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "service_point_id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "service_point_1c_guid");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "service_point_type");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "city_id");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "is_active");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "is_pickup_point");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "is_drive_thru_available");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "last_update");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "manager_name");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "phone_number");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(cursor, "work_hours");
            int columnIndex16 = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int columnIndex17 = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int columnIndex18 = CursorUtil.getColumnIndexOrThrow(cursor, "property1");
            int columnIndex19 = CursorUtil.getColumnIndexOrThrow(cursor, "property2");
            int columnIndex20 = CursorUtil.getColumnIndexOrThrow(cursor, "shortDescription");
            int columnIndex21 = CursorUtil.getColumnIndexOrThrow(cursor, "priority");
            int columnIndex22 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int columnIndex23 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int columnIndex24 = CursorUtil.getColumnIndexOrThrow(cursor, "friday");
            int columnIndex25 = CursorUtil.getColumnIndexOrThrow(cursor, "monday");
            int columnIndex26 = CursorUtil.getColumnIndexOrThrow(cursor, "sunday");
            int columnIndex27 = CursorUtil.getColumnIndexOrThrow(cursor, "thursday");
            int columnIndex28 = CursorUtil.getColumnIndexOrThrow(cursor, "tuesday");
            int columnIndex29 = CursorUtil.getColumnIndexOrThrow(cursor, "wednesday");
            int columnIndex30 = CursorUtil.getColumnIndexOrThrow(cursor, "saturday");
            // Sized to the row count; an empty table gives an empty list, never null.
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Read with no null check, matching the insert, which binds this column with
                // bindString and no NULL branch.
                String servicePointId = cursor.getString(columnIndex);
                String servicePoint1cGuid = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                String servicePointType = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
                String address = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
                String cityId = cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5);
                String description = cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6);
                String email = cursor.isNull(columnIndex7) ? null : cursor.getString(columnIndex7);
                // Booleans are stored as integers: NULL stays null, 0 becomes false and any other
                // value true, so both 1 and 2 read as true.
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
                // A GeoPosition is built when at least one coordinate is non-NULL; the other
                // coordinate is then read with getDouble without its own null check.
                if (cursor.isNull(columnIndex16) && cursor.isNull(columnIndex17)) {
                    geoPosition = null;
                } else {
                    geoPosition = new GeoPosition(cursor.getDouble(columnIndex16), cursor.getDouble(columnIndex17));
                }
                WorkDay workDay;
                // A WorkDay is built when either flag column is non-NULL, and each flag keeps its
                // own null; a WorkDay saved with both flags null therefore reads back as a null
                // WorkDay.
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
                // The promo is null only when all four promo columns are NULL; otherwise a Promo
                // wraps a new Sticker made from type and title, with title read without a null
                // check.
                if (cursor.isNull(columnIndex20) && cursor.isNull(columnIndex21) && cursor.isNull(columnIndex22) && cursor.isNull(columnIndex23)) {
                    promo = null;
                } else {
                    String shortDescription = cursor.isNull(columnIndex20) ? null : cursor.getString(columnIndex20);
                    Integer priority = cursor.isNull(columnIndex21) ? null : Integer.valueOf(cursor.getInt(columnIndex21));
                    String type = cursor.isNull(columnIndex22) ? null : cursor.getString(columnIndex22);
                    String title = cursor.getString(columnIndex23);
                    promo = new Promo(new Sticker(type, title), shortDescription, priority);
                }
                WeeklyWorkHours weeklyWorkHours;
                // Weekly hours are null only when all seven day columns are NULL; a row with only
                // monday set yields an object with monday filled and six nulls.
                if (cursor.isNull(columnIndex24) && cursor.isNull(columnIndex25) && cursor.isNull(columnIndex26) && cursor.isNull(columnIndex27) && cursor.isNull(columnIndex28) && cursor.isNull(columnIndex29) && cursor.isNull(columnIndex30)) {
                    weeklyWorkHours = null;
                } else {
                    // Arguments follow the column order friday, monday, sunday, thursday, tuesday,
                    // wednesday, saturday, not calendar order.
                    weeklyWorkHours = new WeeklyWorkHours(cursor.isNull(columnIndex24) ? null : cursor.getString(columnIndex24), cursor.isNull(columnIndex25) ? null : cursor.getString(columnIndex25), cursor.isNull(columnIndex26) ? null : cursor.getString(columnIndex26), cursor.isNull(columnIndex27) ? null : cursor.getString(columnIndex27), cursor.isNull(columnIndex28) ? null : cursor.getString(columnIndex28), cursor.isNull(columnIndex29) ? null : cursor.getString(columnIndex29), cursor.isNull(columnIndex30) ? null : cursor.getString(columnIndex30));
                }
                // The constructor's argument order differs from the column order: geoPosition
                // comes after email, and workDay sits before workHours.
                arrayList.add(new ServicePoints(servicePointId, servicePoint1cGuid, servicePointType, address, cityId, description, email, geoPosition, isActive, isPickupPoint, isDriveThruAvailable, lastUpdate, managerName, name, phoneNumber, workDay, workHours, promo, weeklyWorkHours));
            }
        } finally {
            // Cleanup runs even when a lookup or read throws: the cursor is closed, the span
            // finished and the pooled query released, in that order.
            cursor.close();
            if (span != null) {
                span.finish();
            }
            query.release();
        }
        return arrayList;
    }

    /**
     * The database passed in becomes __db and is shared by the insert adapter and the delete
     * statement kept in fields.
     */
    public ServicePointsDaoImpl(@NonNull LanvotiaDatabase lanvotiaDatabase) {
        this.__db = lanvotiaDatabase;
        this.__insertAdapterOfServicePoints = new ServicePointsInsertAdapter(lanvotiaDatabase);
        new TextMessageInsertAdapter(lanvotiaDatabase);
        new TextMessageDeleteAdapter(lanvotiaDatabase);
        this.__deleteAllServicePointsStatement = new DeleteAllServicePointsStatement(lanvotiaDatabase);
    }

    @Override
    public final void saveServicePoints(List<ServicePoints> list) {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = null;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "kz.lanvotia.mobile.model.database.TechnoDatabaseDAO");
        }
        // Checked before the transaction opens so a misuse fails without leaving a transaction to
        // end.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list is written in one transaction: if any row throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back all rows of the
            // list; an empty list commits an empty transaction.
            this.__insertAdapterOfServicePoints.insert(list);
            this.__db.setTransactionSuccessful();
            if (span != null) {
                span.setStatus(SpanStatus.OK);
            }
        } finally {
            // Always closes the transaction and finishes the span, whether the insert succeeded or
            // threw.
            this.__db.endTransaction();
            if (span != null) {
                span.finish();
            }
        }
    }
}
