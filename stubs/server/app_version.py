"""Stands in for the store's check of the client's version: a request whose `Client-Version`
header (kz.lanvotia.auth.data.api.HeadersInterceptor's; none counts as older than any) is below
the minimum answers 426 Upgrade Required (network.UpdateRequiredInterceptor opens the update screen).

No minimum until POST `_stub/app-version` {"min_version": "4.1.0"} sets one (null clears it).
"""
from server import CHECKS, HttpError, route

MINIMUM = {"min_version": None}


def _parts(version):
    return [int(p) for p in version.split(".") if p.isdigit()]


def _check(req):
    least = MINIMUM["min_version"]
    if least and not req.path.strip("/").startswith("_stub/") \
            and _parts(req.headers.get("Client-Version") or "0") < _parts(least):
        raise HttpError(426, "update the app to version %s or later" % least)


CHECKS.append(_check)


@route("POST", "_stub/app-version")
def set_minimum(req):
    MINIMUM["min_version"] = req.body.get("min_version")
    return MINIMUM
