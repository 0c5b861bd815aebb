"""Stands in for the store's check of the client's version: a request whose `Client-Version`
header (kz.lanvotia.auth.data.api.HeadersInterceptor's; none counts as older than any) is below
the minimum answers 426 Upgrade Required (network.UpdateRequiredInterceptor opens the update screen).

No minimum until POST `_stub/app-version` {"min_version": "4.1.0"} sets one (null clears it).
GET `_stub/app-version/seen`: each path's last client headers (Client-Version, Platform, Accept-Language).
"""
from server import CHECKS, HttpError, route

MINIMUM = {"min_version": None}
SEEN = {}


def _parts(version):
    return [int(p) for p in version.split(".") if p.isdigit()]


def _check(req):
    least = MINIMUM["min_version"]
    if not req.path.strip("/").startswith("_stub/"):
        SEEN[req.path.strip("/")] = {h: req.headers.get(h) for h in ("Client-Version", "Platform", "Accept-Language")}
    if least and not req.path.strip("/").startswith("_stub/") \
            and _parts(req.headers.get("Client-Version") or "0") < _parts(least):
        raise HttpError(426, "update the app to version %s or later" % least)


CHECKS.append(_check)


@route("POST", "_stub/app-version")
def set_minimum(req):
    MINIMUM["min_version"] = req.body.get("min_version")
    return MINIMUM


@route("GET", "_stub/app-version/seen")
def seen(req):
    return SEEN
