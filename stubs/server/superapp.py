"""Stands in for the super app's bonuses and their conversion between its clients:
gbonus/api/v1/bonus-info, converter/limit, bonus/rate/from/{from}/to/{to}, converter/calculation,
converter, converter/history/page/filter (app.remote.api.BonusApi); the shop's bonus profile on the
profile page, bonus/api/v1/profiles (app.cart.api.BonusProfileApi), from the same "lanvotia" balance;
the bonus detail's POST api/v1/paygate-bonus-service/bonus-service/get-bonuses?phone= (MobileApi.activateBonus):
that balance, the user's completed orders' sum and what is left of data/superapp_bonuses.json
"black_from" until the BLACK level.

State per signed-in user under "bonuses": balances per client (bonus keys lanvotia, fresh,
marketplace; a new user starts with data/superapp_bonuses.json "welcome"), the sum converted so
far (limited by "daily_limit") and the conversion history, newest first. The phone in the request
must be the signed-in user's.
"""
import time
import uuid

from server import route, data, HttpError, LOCK
from auth import phone_of
import checkout


def bonuses_of(req, phone):
    user = req.require_user()
    if "u" + phone_of(phone) != user:
        raise HttpError(403, "phone does not belong to the user")
    conf = data("superapp_bonuses")
    with LOCK:
        return req.state.setdefault("bonuses", {
            "balance": {k: float(v) for k, v in conf["welcome"].items()},
            "converted": 0,
            "history": [],
        })


def rate_of(src, dst):
    rate = data("superapp_bonuses")["rates"].get("%s>%s" % (src, dst))
    if rate is None:
        raise HttpError(400, "no rate from %s to %s" % (src, dst))
    return rate


def limit_left(b):
    return max(data("superapp_bonuses")["daily_limit"] - b["converted"], 0)


@route("GET", "gbonus/api/v1/bonus-info")
def bonus_info(req):
    b = bonuses_of(req, req.q("phone"))
    return {"lanvotia_bonus_info": {"bonus_accessible": b["balance"]["lanvotia"]},
            "fresh_bonus_info": {"bonus_accessible": b["balance"]["fresh"]},
            "marketplace_bonus_info": {"bonus_accessible": b["balance"]["marketplace"]}}


@route("GET", "bonus/api/v1/profiles")
def bonus_profile(req):
    """The shop's bonus profile of the user whose tdid (as signing up/in gave it) is asked for."""
    user = req.require_user()
    if req.q("tdid") != "tdid-" + user:
        raise HttpError(403, "tdid does not belong to the user")
    b = bonuses_of(req, user[1:])
    done, left, status = level(req)
    return {"bonusAccessible": int(b["balance"]["lanvotia"]), "bonusNotAccessible": 0, "accumulatedPurchases": done,
            "leftToAccumulate": left, "status": status, "bonusTable": {"bonusTableRows": []}}


def level(req):
    """The sum of the caller's completed orders, what is left until BLACK, and the level (none for a phone in
    data/superapp_bonuses.json "outside_programme")."""
    done = sum(int(float(o["grand_total"])) for o in (checkout.ORDERS.get(i) for i in req.state.get("orders", []))
               if o and o["status"] == "order_completed")
    conf = data("superapp_bonuses")
    left = max(conf["black_from"] - done, 0)
    if req.require_user()[1:] in conf["outside_programme"]:
        return done, left, None
    return done, left, "BLACK" if left == 0 else "ORANGE"


@route("POST", "api/v1/paygate-bonus-service/bonus-service/get-bonuses")
def paygate_bonuses(req):
    b = bonuses_of(req, req.q("phone"))
    done, left, status = level(req)
    return {"accumulatedPurchases": done, "bonusAccessible": int(b["balance"]["lanvotia"]), "bonusNotAccessible": 0,
            "leftToAccumulate": left, "nearestEndDate": None, "status": status}


@route("GET", "gbonus/api/v1/converter/limit")
def convert_limit(req):
    b = bonuses_of(req, req.q("phone"))
    left = limit_left(b)
    return {"limit": left, "status": left > 0 and any(v > 0 for v in b["balance"].values())}


@route("GET", "gbonus/api/v1/bonus/rate/from/{from}/to/{to}")
def rate(req):
    bonuses_of(req, req.q("phone"))
    return {"rate": rate_of(req.params["from"], req.params["to"])}


def checked(req):
    body = req.body
    b = bonuses_of(req, body.get("customer_phone"))
    src, dst, total = body.get("bonus_from"), body.get("bonus_to"), body.get("bonus_sum")
    if src not in b["balance"] or dst not in b["balance"] or src == dst:
        raise HttpError(400, "unknown or equal bonus clients")
    if not isinstance(total, int) or total <= 0:
        raise HttpError(400, "bonus_sum must be a positive whole number")
    return b, src, dst, total, round(total * rate_of(src, dst), 2)


@route("POST", "gbonus/api/v1/converter/calculation")
def calculation(req):
    return {"bonus": checked(req)[4]}


@route("POST", "gbonus/api/v1/converter")
def convert(req):
    b, src, dst, total, result = checked(req)
    with LOCK:
        if total > b["balance"][src]:
            raise HttpError(422, "not enough bonuses")
        if total > limit_left(b):
            raise HttpError(422, "conversion limit exceeded")
        b["balance"][src] -= total
        b["balance"][dst] += result
        b["converted"] += total
        b["history"].insert(0, {
            "id": uuid.uuid4().hex, "bonus_from": src, "bonus_to": dst, "bonus_sum": total,
            "converted_sum": result, "rate": rate_of(src, dst), "state": "done",
            "created_at": time.strftime("%Y-%m-%dT%H:%M:%SZ", time.gmtime()),
        })
    return None


@route("GET", "gbonus/api/v1/converter/history/page/filter")
def history(req):
    b = bonuses_of(req, req.q("phone"))
    page = max(req.qint("page", 1), 1)
    size = max(req.qint("size", 20), 1)
    items = b["history"][(page - 1) * size: page * size]
    return {"content": items, "total": len(b["history"])}
