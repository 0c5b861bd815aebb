"""Stands in for the GeoIP service: geoip/api/v1/clientip (app.remote.api.GeoIpApi).

Answers the city of the calling address (X-Forwarded-For when a proxy set it) from
data/geoip.json, the longest matching address prefix winning; an address mapped to "" has no city.
"""
from server import data, route
from cities import find_city


@route("GET", "geoip/api/v1/clientip")
def client_ip(req):
    prefixes = data("geoip")["prefixes"]
    best = max((p for p in prefixes if req.address.startswith(p)), key=len)
    city = find_city(prefixes[best])
    name = city["ru"] if city else None
    # The response model names the field "info"; its generated adapter reads "city": both are sent.
    return {"ip": req.address, "city": name, "info": name,
            "city_id": city["city_id"] if city else None}
