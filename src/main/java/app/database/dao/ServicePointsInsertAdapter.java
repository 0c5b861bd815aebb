/*
 * Maps ServicePoints objects onto a 30-parameter INSERT OR REPLACE into service_points for Room's
 * insertion adapter, which compiles createQuery once and calls bind for each entity before
 * executing it. Nested objects are flattened into columns: the geo position into latitude and
 * longitude, the work day into property1 and property2, the promo and its sticker into four
 * columns, and weekly hours into seven day columns. A null nested object binds NULL to every one
 * of its columns, and the DAO's getServicePoints reads the same columns back into these objects.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import kz.lanvotia.domain.models.inventory.WeeklyWorkHours;
import kz.lanvotia.domain.models.location.GeoPosition;
import kz.lanvotia.mobile.model.configDiscovery.configs.WorkDay;
import kz.lanvotia.mobile.model.configDiscovery.configs.servicePoints.ServicePoints;
import kz.lanvotia.mobile.model.configDiscovery.configs.stickers.Promo;
import kz.lanvotia.mobile.model.configDiscovery.configs.stickers.Sticker;

public final class ServicePointsInsertAdapter extends EntityInsertionAdapter<ServicePoints> {
    public ServicePointsInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    @NonNull
    public final String createQuery() {
        // Parameter indexes in bind follow this column list one to one, e.g. 16 is latitude, 23 is
        // title and 30 is saturday; changing the order here means changing every index in bind.
        return "INSERT OR REPLACE INTO `service_points` (`service_point_id`,`service_point_1c_guid`,`service_point_type`,`address`,`city_id`,`description`,`email`,`is_active`,`is_pickup_point`,`is_drive_thru_available`,`last_update`,`manager_name`,`name`,`phone_number`,`work_hours`,`latitude`,`longitude`,`property1`,`property2`,`shortDescription`,`priority`,`type`,`title`,`friday`,`monday`,`sunday`,`thursday`,`tuesday`,`wednesday`,`saturday`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement supportSQLiteStatement, @NonNull ServicePoints servicePoints) {
        // The id is the only top-level field bound without a null branch.
        supportSQLiteStatement.bindString(1, servicePoints.getService_point_id());
        // Nullable strings bind NULL explicitly, because the adapter reuses one compiled statement
        // and SQLite keeps earlier bindings until they are replaced.
        if (servicePoints.getService_point_1c_guid() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, servicePoints.getService_point_1c_guid());
        }
        if (servicePoints.getService_point_type() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, servicePoints.getService_point_type());
        }
        if (servicePoints.getAddress() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, servicePoints.getAddress());
        }
        if (servicePoints.getCity_id() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, servicePoints.getCity_id());
        }
        if (servicePoints.getDescription() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, servicePoints.getDescription());
        }
        if (servicePoints.getEmail() == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, servicePoints.getEmail());
        }
        // Nullable Booleans bind as 1 for true, 0 for false and NULL for null, the encoding the
        // reader turns back into Booleans.
        Boolean isActive = servicePoints.is_active();
        if (isActive == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindLong(8, (long) (isActive.booleanValue() ? 1 : 0));
        }
        Boolean isPickupPoint = servicePoints.is_pickup_point();
        if (isPickupPoint == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindLong(9, (long) (isPickupPoint.booleanValue() ? 1 : 0));
        }
        Boolean isDriveThruAvailable = servicePoints.is_drive_thru_available();
        if (isDriveThruAvailable == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindLong(10, (long) (isDriveThruAvailable.booleanValue() ? 1 : 0));
        }
        if (servicePoints.getLast_update() == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            supportSQLiteStatement.bindString(11, servicePoints.getLast_update());
        }
        if (servicePoints.getManager_name() == null) {
            supportSQLiteStatement.bindNull(12);
        } else {
            supportSQLiteStatement.bindString(12, servicePoints.getManager_name());
        }
        if (servicePoints.getName() == null) {
            supportSQLiteStatement.bindNull(13);
        } else {
            supportSQLiteStatement.bindString(13, servicePoints.getName());
        }
        if (servicePoints.getPhone_number() == null) {
            supportSQLiteStatement.bindNull(14);
        } else {
            supportSQLiteStatement.bindString(14, servicePoints.getPhone_number());
        }
        if (servicePoints.getWork_hours() == null) {
            supportSQLiteStatement.bindNull(15);
        } else {
            supportSQLiteStatement.bindString(15, servicePoints.getWork_hours());
        }
        // Latitude and longitude are bound together: both values when a position exists, both NULL
        // otherwise.
        GeoPosition geoPosition = servicePoints.getGeo_position();
        if (geoPosition != null) {
            supportSQLiteStatement.bindDouble(16, geoPosition.getLatitude());
            supportSQLiteStatement.bindDouble(17, geoPosition.getLongitude());
        } else {
            supportSQLiteStatement.bindNull(16);
            supportSQLiteStatement.bindNull(17);
        }
        // With a WorkDay present each flag is bound or nulled on its own; without one both columns
        // are NULL, which the reader also treats as no WorkDay.
        WorkDay workDay = servicePoints.getWork_day();
        if (workDay != null) {
            Boolean firstFlag = workDay.getProperty1();
            if (firstFlag == null) {
                supportSQLiteStatement.bindNull(18);
            } else {
                supportSQLiteStatement.bindLong(18, (long) (firstFlag.booleanValue() ? 1 : 0));
            }
            Boolean secondFlag = workDay.getProperty2();
            if (secondFlag == null) {
                supportSQLiteStatement.bindNull(19);
            } else {
                supportSQLiteStatement.bindLong(19, (long) (secondFlag.booleanValue() ? 1 : 0));
            }
        } else {
            supportSQLiteStatement.bindNull(18);
            supportSQLiteStatement.bindNull(19);
        }
        // With a promo present its sticker is read without a null check and the title is bound
        // with bindString and no NULL branch.
        Promo promo = servicePoints.getPromo();
        if (promo != null) {
            if (promo.getShortDescription() == null) {
                supportSQLiteStatement.bindNull(20);
            } else {
                supportSQLiteStatement.bindString(20, promo.getShortDescription());
            }
            if (promo.getPriority() == null) {
                supportSQLiteStatement.bindNull(21);
            } else {
                // The Integer priority is widened to long for bindLong, e.g. a priority of 3 is
                // stored as 3.
                supportSQLiteStatement.bindLong(21, (long) promo.getPriority().intValue());
            }
            Sticker sticker = promo.getSticker();
            if (sticker.getType() == null) {
                supportSQLiteStatement.bindNull(22);
            } else {
                supportSQLiteStatement.bindString(22, sticker.getType());
            }
            supportSQLiteStatement.bindString(23, sticker.getTitle());
        } else {
            // No promo binds NULL to all four promo columns, which is exactly the case the reader
            // maps back to a null promo.
            supportSQLiteStatement.bindNull(20);
            supportSQLiteStatement.bindNull(21);
            supportSQLiteStatement.bindNull(22);
            supportSQLiteStatement.bindNull(23);
        }
        // Day columns are bound in column-list order, not calendar order: friday at 24, monday at
        // 25, sunday at 26 and so on to saturday at 30.
        WeeklyWorkHours weeklyWorkHours = servicePoints.getWeeklyWorkHours();
        if (weeklyWorkHours != null) {
            if (weeklyWorkHours.getFriday() == null) {
                supportSQLiteStatement.bindNull(24);
            } else {
                supportSQLiteStatement.bindString(24, weeklyWorkHours.getFriday());
            }
            if (weeklyWorkHours.getMonday() == null) {
                supportSQLiteStatement.bindNull(25);
            } else {
                supportSQLiteStatement.bindString(25, weeklyWorkHours.getMonday());
            }
            if (weeklyWorkHours.getSunday() == null) {
                supportSQLiteStatement.bindNull(26);
            } else {
                supportSQLiteStatement.bindString(26, weeklyWorkHours.getSunday());
            }
            if (weeklyWorkHours.getThursday() == null) {
                supportSQLiteStatement.bindNull(27);
            } else {
                supportSQLiteStatement.bindString(27, weeklyWorkHours.getThursday());
            }
            if (weeklyWorkHours.getTuesday() == null) {
                supportSQLiteStatement.bindNull(28);
            } else {
                supportSQLiteStatement.bindString(28, weeklyWorkHours.getTuesday());
            }
            if (weeklyWorkHours.getWednesday() == null) {
                supportSQLiteStatement.bindNull(29);
            } else {
                supportSQLiteStatement.bindString(29, weeklyWorkHours.getWednesday());
            }
            // Both branches return after the last day, so the block of NULL bindings below runs
            // only when weeklyWorkHours is null.
            if (weeklyWorkHours.getSaturday() == null) {
                supportSQLiteStatement.bindNull(30);
                return;
            } else {
                supportSQLiteStatement.bindString(30, weeklyWorkHours.getSaturday());
                return;
            }
        }
        // No weekly hours: all seven day columns become NULL, which the reader maps back to null
        // weekly hours.
        supportSQLiteStatement.bindNull(24);
        supportSQLiteStatement.bindNull(25);
        supportSQLiteStatement.bindNull(26);
        supportSQLiteStatement.bindNull(27);
        supportSQLiteStatement.bindNull(28);
        supportSQLiteStatement.bindNull(29);
        supportSQLiteStatement.bindNull(30);
    }
}
