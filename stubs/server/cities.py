"""Stands in for the store's city list: config-discovery/api/v1/cities (cityconfig.CityApi).

Also the city lookup every other area uses: a city may be named by id, code, slug, 1C/Magento id
or name, as the app sends whichever its data source holds.
"""
from server import data, route, HttpError

LAST_UPDATE = "2024-11-01T00:00:00Z"


def find_city(value):
    """The city (data/cities.json entry) that VALUE names, or None."""
    v = (value or "").strip().lower()
    if not v:
        return None
    for c in data("cities"):
        names = (c["city_id"], c["city_code"], c["slug"], c["city_magento_id"], c["ru"], c["kz"], c["en"])
        if v in (n.lower() for n in names):
            return c
    return None


def city_param(req, *names):
    """The city named by the first present query parameter of NAMES; 400 when it names none."""
    for n in names:
        if req.q(n):
            c = find_city(req.q(n))
            if not c:
                raise HttpError(400, "unknown city " + req.q(n))
            return c
    raise HttpError(400, "city is required")


def city_json(c):
    return {
        "city_id": c["city_id"], "country_id": c["country_id"],
        "city_name": {"ru": c["ru"], "kz": c["kz"], "en": c["en"], "Ru": c["ru"], "Kz": c["kz"], "En": c["en"]},
        "last_update": LAST_UPDATE, "city_code": c["city_code"], "city_magento_id": c["city_magento_id"],
        "is_active": c["is_active"], "geo_position": {"latitude": c["lat"], "longitude": c["lon"]},
        "slug": c["slug"], "title": c["ru"], "geoip_title": c["ru"],
    }


@route("GET", "config-discovery/api/v1/cities")
def cities(req):
    active = req.q("isActive")
    return {"cities": [city_json(c) for c in data("cities")
                       if active is None or str(c["is_active"]).lower() == active.lower()],
            "isSuccessful": True}
