package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import kz.lanvotia.domain.models.inventory.WeeklyWorkHours;
import kz.lanvotia.domain.models.location.GeoPosition;
import kz.lanvotia.mobile.model.configDiscovery.configs.WorkDay;
import kz.lanvotia.mobile.model.configDiscovery.configs.servicePoints.ServicePoints;
import kz.lanvotia.mobile.model.configDiscovery.configs.stickers.Promo;
import kz.lanvotia.mobile.model.configDiscovery.configs.stickers.Sticker;

/**
 * Binds one ServicePoints entity into the 30 placeholders of the upsert; every index below must
 * match the column order in the SQL string.
 */
public final class ServicePointsInsertAdapter extends a9.c_2 {
    public ServicePointsInsertAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase, i);
    }

    @Override
    @NonNull
    public final String c() {
        // INSERT OR REPLACE makes saving a point with an existing key overwrite the old row
        // instead of failing.
        return "INSERT OR REPLACE INTO `service_points` (`service_point_id`,`service_point_1c_guid`,`service_point_type`,`address`,`city_id`,`description`,`email`,`is_active`,`is_pickup_point`,`is_drive_thru_available`,`last_update`,`manager_name`,`name`,`phone_number`,`work_hours`,`latitude`,`longitude`,`property1`,`property2`,`shortDescription`,`priority`,`type`,`title`,`friday`,`monday`,`sunday`,`thursday`,`tuesday`,`wednesday`,`saturday`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(@NonNull e9.f_2 supportSQLiteStatement, @NonNull Object entity) {
        ServicePoints servicePoints = (ServicePoints) entity;
        // The id is bound without a null check, so it must never be null here.
        supportSQLiteStatement.L0(1, servicePoints.servicePointId);
        if (servicePoints.servicePoint1cGuid == null) {
            supportSQLiteStatement.E1(2);
        } else {
            supportSQLiteStatement.L0(2, servicePoints.servicePoint1cGuid);
        }
        if (servicePoints.servicePointType == null) {
            supportSQLiteStatement.E1(3);
        } else {
            supportSQLiteStatement.L0(3, servicePoints.servicePointType);
        }
        if (servicePoints.address == null) {
            supportSQLiteStatement.E1(4);
        } else {
            supportSQLiteStatement.L0(4, servicePoints.address);
        }
        if (servicePoints.cityId == null) {
            supportSQLiteStatement.E1(5);
        } else {
            supportSQLiteStatement.L0(5, servicePoints.cityId);
        }
        if (servicePoints.description == null) {
            supportSQLiteStatement.E1(6);
        } else {
            supportSQLiteStatement.L0(6, servicePoints.description);
        }
        if (servicePoints.email == null) {
            supportSQLiteStatement.E1(7);
        } else {
            supportSQLiteStatement.L0(7, servicePoints.email);
        }
        Boolean isActive = servicePoints.isActive;
        if (isActive == null) {
            supportSQLiteStatement.E1(8);
        } else {
            // Booleans are stored as 1 or 0, and NULL keeps the "unknown" state distinct from
            // false.
            supportSQLiteStatement.k1(8, (long) (isActive.booleanValue() ? 1 : 0));
        }
        Boolean isPickupPoint = servicePoints.isPickupPoint;
        if (isPickupPoint == null) {
            supportSQLiteStatement.E1(9);
        } else {
            supportSQLiteStatement.k1(9, (long) (isPickupPoint.booleanValue() ? 1 : 0));
        }
        Boolean isDriveThruAvailable = servicePoints.isDriveThruAvailable;
        if (isDriveThruAvailable == null) {
            supportSQLiteStatement.E1(10);
        } else {
            supportSQLiteStatement.k1(10, (long) (isDriveThruAvailable.booleanValue() ? 1 : 0));
        }
        if (servicePoints.lastUpdate == null) {
            supportSQLiteStatement.E1(11);
        } else {
            supportSQLiteStatement.L0(11, servicePoints.lastUpdate);
        }
        if (servicePoints.managerName == null) {
            supportSQLiteStatement.E1(12);
        } else {
            supportSQLiteStatement.L0(12, servicePoints.managerName);
        }
        if (servicePoints.name == null) {
            supportSQLiteStatement.E1(13);
        } else {
            supportSQLiteStatement.L0(13, servicePoints.name);
        }
        if (servicePoints.phoneNumber == null) {
            supportSQLiteStatement.E1(14);
        } else {
            supportSQLiteStatement.L0(14, servicePoints.phoneNumber);
        }
        if (servicePoints.workHours == null) {
            supportSQLiteStatement.E1(15);
        } else {
            supportSQLiteStatement.L0(15, servicePoints.workHours);
        }
        // Latitude and longitude bind together: a null position writes NULL to both columns, and
        // the reader treats two NULLs as no position.
        GeoPosition geoPosition = servicePoints.geoPosition;
        if (geoPosition != null) {
            supportSQLiteStatement.C1(geoPosition.latitude, 16);
            supportSQLiteStatement.C1(geoPosition.longitude, 17);
        } else {
            supportSQLiteStatement.E1(16);
            supportSQLiteStatement.E1(17);
        }
        // A null WorkDay writes NULL to columns 18 and 19; a WorkDay with both flags null gives
        // the same row and reads back as null.
        WorkDay workDay = servicePoints.workDay;
        if (workDay != null) {
            Boolean firstFlag = workDay.firstFlag;
            if (firstFlag == null) {
                supportSQLiteStatement.E1(18);
            } else {
                supportSQLiteStatement.k1(18, (long) (firstFlag.booleanValue() ? 1 : 0));
            }
            Boolean secondFlag = workDay.secondFlag;
            if (secondFlag == null) {
                supportSQLiteStatement.E1(19);
            } else {
                supportSQLiteStatement.k1(19, (long) (secondFlag.booleanValue() ? 1 : 0));
            }
        } else {
            supportSQLiteStatement.E1(18);
            supportSQLiteStatement.E1(19);
        }
        // A null promo clears all four promo columns 20 to 23.
        Promo promo = servicePoints.promo;
        if (promo != null) {
            if (promo.shortDescription == null) {
                supportSQLiteStatement.E1(20);
            } else {
                supportSQLiteStatement.L0(20, promo.shortDescription);
            }
            if (promo.priority == null) {
                supportSQLiteStatement.E1(21);
            } else {
                supportSQLiteStatement.k1(21, (long) promo.priority.intValue());
            }
            // The sticker is dereferenced without a check, so any non-null promo must carry a
            // sticker.
            Sticker sticker = promo.sticker;
            if (sticker.type == null) {
                supportSQLiteStatement.E1(22);
            } else {
                supportSQLiteStatement.L0(22, sticker.type);
            }
            // The title is bound without a null check, unlike the other promo fields.
            supportSQLiteStatement.L0(23, sticker.title);
        } else {
            supportSQLiteStatement.E1(20);
            supportSQLiteStatement.E1(21);
            supportSQLiteStatement.E1(22);
            supportSQLiteStatement.E1(23);
        }
        // Each day is bound separately; a null weekly schedule clears columns 24 to 30, and a
        // schedule with every day null reads back as null.
        WeeklyWorkHours weeklyWorkHours = servicePoints.weeklyWorkHours;
        if (weeklyWorkHours != null) {
            if (weeklyWorkHours.friday == null) {
                supportSQLiteStatement.E1(24);
            } else {
                supportSQLiteStatement.L0(24, weeklyWorkHours.friday);
            }
            if (weeklyWorkHours.monday == null) {
                supportSQLiteStatement.E1(25);
            } else {
                supportSQLiteStatement.L0(25, weeklyWorkHours.monday);
            }
            if (weeklyWorkHours.sunday == null) {
                supportSQLiteStatement.E1(26);
            } else {
                supportSQLiteStatement.L0(26, weeklyWorkHours.sunday);
            }
            if (weeklyWorkHours.thursday == null) {
                supportSQLiteStatement.E1(27);
            } else {
                supportSQLiteStatement.L0(27, weeklyWorkHours.thursday);
            }
            if (weeklyWorkHours.tuesday == null) {
                supportSQLiteStatement.E1(28);
            } else {
                supportSQLiteStatement.L0(28, weeklyWorkHours.tuesday);
            }
            if (weeklyWorkHours.wednesday == null) {
                supportSQLiteStatement.E1(29);
            } else {
                supportSQLiteStatement.L0(29, weeklyWorkHours.wednesday);
            }
            if (weeklyWorkHours.saturday == null) {
                supportSQLiteStatement.E1(30);
                // The early returns skip the block below, which is only reached when the schedule
                // is null.
                return;
            } else {
                supportSQLiteStatement.L0(30, weeklyWorkHours.saturday);
                return;
            }
        }
        supportSQLiteStatement.E1(24);
        supportSQLiteStatement.E1(25);
        supportSQLiteStatement.E1(26);
        supportSQLiteStatement.E1(27);
        supportSQLiteStatement.E1(28);
        supportSQLiteStatement.E1(29);
        supportSQLiteStatement.E1(30);
    }
}
