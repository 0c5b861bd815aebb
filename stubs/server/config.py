"""Stands in for config discovery's service points, configs, statement banks and feature flags:
config-discovery/api/v1/service_points/query and configs (app.network.api.MobileApi),
config-discovery/api/v1/statement-banks (app.checkout.api.StatementBanksApi),
config-discovery/api/v1/feature-flags (the flag SDK's stand-in, stubs/libs/config).
"""
from server import data, route, image_url
from cities import find_city, city_param

DAYS = ("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday")


def service_point_json(sp):
    city = find_city(sp["city"])
    return {
        "service_point_id": sp["id"], "service_point_1c_guid": "1c-" + sp["id"], "service_point_type": sp["type"],
        "address": sp["address"], "city_id": city["city_id"], "description": sp["name"], "email": sp["id"] + "@store.example",
        "geo_position": {"latitude": sp["lat"], "longitude": sp["lon"]}, "is_active": sp["active"],
        "is_pickup_point": sp["pickup"], "is_drive_thru_available": sp["drive"], "last_update": "2024-10-01T00:00:00Z",
        "manager_name": None, "name": sp["name"], "phone_number": sp["phone"], "work_hours": sp["hours"],
        "weekly_work_hours": {d: sp["hours"] for d in DAYS},
    }


@route("GET", "config-discovery/api/v1/service_points/query")
def service_points(req):
    city = city_param(req, "city_id")
    active = req.q("is_active")
    return {"service_points": [service_point_json(sp) for sp in data("service_points")
                               if sp["city"] == city["city_code"]
                               and (active is None or str(sp["active"]).lower() == active.lower())],
            "isSuccessful": True}


@route("GET", "config-discovery/api/v1/configs")
def configs(req):
    return {"lists": {"service_points": [service_point_json(sp) for sp in data("service_points") if sp["active"]]}}


@route("GET", "config-discovery/api/v1/statement-banks")
def statement_banks(req):
    banks = sorted((b for b in data("statement_banks") if b["is_active"]), key=lambda b: b["priority"])
    return [dict(b, logo=image_url(req, b["logo"]), updated_at="2024-10-01T00:00:00Z", created_at="2024-01-01T00:00:00Z") for b in banks]


@route("GET", "config-discovery/api/v1/feature-flags")
def feature_flags(req):
    return {"flags": data("feature_flags")["flags"]}
