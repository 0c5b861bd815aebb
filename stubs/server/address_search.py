"""Stands in for the map service's address search (map.MapService): street suggestions
`suggest-geo?part=<city>, <text>` and the geocoder `1.x/?geocode=<address>`, as the address form's
picker asks them.

Streets come from data/streets.json (by city code). Suggestions are the city's streets whose name
holds every word typed (a trailing number is the house), written "<street>[, <house>], <city>,
Казахстан"; the geocoder finds "<street>, <house>" (the city's name, or "город <name>", may come
first; the city alone is the city's place at its centre) and answers
one place: its name, its address components (a house only when one was given) and a point near
the city's centre, the same for the same address. A point "<longitude>,<latitude>" is looked up the
other way: the place nearest to it among the nearest city's streets and their houses 1 to 200, each
where the geocoder puts it.
"""
import re
import zlib

from server import data, route
from cities import find_city


def _split(text):
    """(words of the street, house or None) of what was typed."""
    m = re.match(r"^(.*?)[\s,]+(\d+\S*)$", text.strip())
    street, house = (m.group(1), m.group(2)) if m else (text.strip(), None)
    return [w for w in re.split(r"[\s,]+", street.lower()) if w], house


HOUSES = 200


def _spread(name):
    """How far from the city's centre (north and east, in degrees) the geocoder puts NAME."""
    return zlib.crc32(name.encode()) % 1000 / 100000.0


def _place(city, street, house):
    """The place of STREET (and HOUSE) in CITY; without a street, the city itself at its centre."""
    name = ", ".join(n for n in (street, house) if n) or city["ru"]
    spread = _spread(name) if street else 0.0
    components = [{"kind": "country", "name": "Казахстан"}, {"kind": "locality", "name": city["ru"]}] + \
        ([{"kind": "street", "name": street}] if street else []) + ([{"kind": "house", "name": house}] if house else [])
    return {
        "name": name, "description": city["ru"] + ", Казахстан",
        "metaDataProperty": {"GeocoderMetaData": {"kind": "house" if house else "street" if street else "locality",
                                                  "text": "Казахстан, " + city["ru"] + ", " + name,
                                                  "Address": {"Components": components}}},
        "Point": {"pos": "%.6f %.6f" % (city["lon"] + spread, city["lat"] + spread)},
    }


def _found(places):
    return {"response": {"GeoObjectCollection": {"featureMember": [{"GeoObject": p} for p in places]}}}


def _nearest(lon, lat):
    """(city, street, house) of the known place nearest to the point."""
    def dist(c, d=0.0):
        return (c["lon"] + d - lon) ** 2 + (c["lat"] + d - lat) ** 2
    city = min((c for c in data("cities") if _streets(c)), key=dist)
    houses = [(s, str(h)) for s in _streets(city) for h in range(1, HOUSES + 1)]
    street, house = min(houses, key=lambda sh: dist(city, _spread(sh[0] + ", " + sh[1])))
    return city, street, house


def _streets(city):
    return data("streets").get(city["city_code"], [])


def _matching(city, words):
    return [s for s in _streets(city) if words and all(w in s.lower() for w in words)]


@route("GET", "suggest-geo")
def suggest(req):
    part = req.q("part", "")
    city_name, _, text = part.partition(", ")
    city = find_city(city_name)
    if not city:
        return {"suggestions": []}
    words, house = _split(text)
    found = _matching(city, words)[: req.qint("results", 5)]
    return {"suggestions": [", ".join([s] + ([house] if house else []) + [city["ru"], "Казахстан"]) for s in found]}


@route("GET", "1.x")
def geocode(req):
    query = req.q("geocode", "")
    point = re.match(r"^\s*(-?\d+(?:\.\d+)?)\s*,\s*(-?\d+(?:\.\d+)?)\s*$", query)
    if point:
        return _found([_place(*_nearest(float(point.group(1)), float(point.group(2))))])
    first, _, rest = query.partition(", ")
    named = find_city(re.sub(r"^город\s+", "", first))
    if named and not rest.strip():
        return _found([_place(named, None, None)])
    cities = [named] if named else data("cities")
    words, house = _split(rest if named else query)
    for city in cities:
        streets = _matching(city, words)
        if streets:
            break
    else:
        return _found([])
    return _found([_place(city, streets[0], house)])
