"""Stands in for the store's review service (remote.FeedbackApi, remote.CityApi): a product's reviews
with stars and filters, one review, writing a review with photos, likes/dislikes, the summary of a
product's reviews and the caller's own reviews (published, on moderation and waiting: NEW, one for each
product of the caller's completed orders not reviewed yet). Seed reviews in data/reviews.json; a review
is written for a product's sku or into the caller's waiting review by its id, with the app's score
(1..100, 20 a star); written reviews wait for moderation (NEED_APPROVE) and are not shown on the product
until approved (`POST _stub/feedback/reviews/{id}/approve`, the moderation's stand-in for tests).
"""
import datetime
import itertools
import re

from server import route, data, HttpError, LOCK
from products import find_product
import checkout as CO

_written = []           # reviews written here, in order
_reactions = {}         # review id -> {user key: "LIKE"/"DISLIKE"}
_ids = itertools.count(1)


def _seed():
    return data("reviews")


def _all():
    return _seed() + _written


def _find(review_id):
    for r in _all():
        if r["id"] == review_id:
            return r
    raise HttpError(404, "review %s not found" % review_id)


def _user_key(req):
    return req.require_user()


def _reaction(req, r):
    votes = _reactions.get(r["id"], {})
    likes = r.get("likes", 0) + sum(1 for v in votes.values() if v == "LIKE")
    dislikes = r.get("dislikes", 0) + sum(1 for v in votes.values() if v == "DISLIKE")
    mine = None
    if req.token:
        try:
            mine = votes.get(req.require_user())
        except HttpError:
            mine = None
    return {"likes": likes, "dislikes": dislikes, "your_reaction": mine}


def _review_json(req, r):
    p = find_product(r["sku"])
    return {
        "id": r["id"], "tdid": r.get("tdid"), "text": r["text"], "advantages": r.get("advantages"),
        "disadvantages": r.get("disadvantages"), "order_id": r.get("order_id"), "full_name": r["full_name"],
        "status": r.get("status", "APPROVED"), "created_at": r["created_at"],
        "updated_at": r.get("updated_at", r["created_at"]), "rating": r["rating"],
        "product": {"sku": p["sku"], "title": p["title"], "type": p.get("type", "product"),
                    "images": [p["sku"] + "-1"]},
        "reactions": _reaction(req, r), "media": r.get("media", []),
    }


def stars(r):
    return max(1, min(5, int(round(r["rating"] / 20.0))))


def _rating(reviews):
    counts = [sum(1 for r in reviews if stars(r) == n) for n in range(1, 6)]
    avg = sum(r["rating"] for r in reviews) / len(reviews) if reviews else 0
    return {"rating": round(avg, 1), "stars_one": counts[0], "stars_two": counts[1], "stars_three": counts[2],
            "stars_four": counts[3], "stars_five": counts[4]}


def approved(sku):
    return [r for r in _all() if r["sku"] == sku and r.get("status", "APPROVED") == "APPROVED"]


@route("GET", "feedback/api/v1/reviews/products/{sku}")
def product_reviews(req):
    sku = find_product(req.params["sku"])["sku"]
    reviews = approved(sku)
    rating = _rating(reviews)
    chosen = reviews
    wanted = req.qint("rating", 0)
    if wanted > 0:
        chosen = [r for r in chosen if stars(r) >= 4]
    elif wanted < 0:
        chosen = [r for r in chosen if stars(r) <= 2]
    if req.q("has_media") == "true":
        chosen = [r for r in chosen if r.get("media")]
    chosen = sorted(chosen, key=lambda r: r["created_at"], reverse=req.q("sort_by") != "asc")
    limit, page = max(1, req.qint("limit", 20)), max(1, req.qint("page", 1))
    page_items = chosen[(page - 1) * limit: page * limit]
    return {"reviews": [_review_json(req, r) for r in page_items], "count": len(chosen), "rating_and_stars": rating}


@route("GET", "feedback/api/v1/reviews/products/{sku}/summary")
def summary(req):
    sku = find_product(req.params["sku"])["sku"]
    reviews = approved(sku)
    if not reviews:
        return {"summary": None}
    words = {}
    for r in reviews:
        for w in re.split(r",\s*", r.get("advantages") or ""):
            if w and w.lower() != "нет":
                words[w.lower()] = words.get(w.lower(), 0) + 1
    liked = [w for w, _ in sorted(words.items(), key=lambda kv: (-kv[1], kv[0]))[:3]]
    avg = sum(stars(r) for r in reviews) / float(len(reviews))
    text = "Средняя оценка %.1f из 5 по %d отзывам." % (avg, len(reviews))
    if liked:
        text += " Чаще всего хвалят: %s." % ", ".join(liked)
    return {"summary": text}


def _now():
    return datetime.datetime.utcnow().strftime("%Y-%m-%dT%H:%M:%SZ")


def _add_waiting(req, user):
    """A waiting review (NEW) for each product of the caller's completed orders that has none of theirs yet."""
    for order_id in req.state.get("orders", []):
        order = CO.ORDERS.get(order_id)
        if order is None or order["status"] != "order_completed":
            continue
        for line in order["products"]:
            try:
                find_product(line["sku"])
            except HttpError:
                continue
            with LOCK:
                if any(r.get("user") == user and r["sku"] == line["sku"] for r in _written):
                    continue
                _written.append({"id": "w%d" % next(_ids), "sku": line["sku"], "user": user, "status": "NEW",
                                 "full_name": req.state.get("name", "Покупатель"), "rating": 0, "text": "",
                                 "created_at": _now(), "order_id": order_id})


@route("GET", "feedback/api/v1/reviews/my")
def my_reviews(req):
    user = _user_key(req)
    _add_waiting(req, user)
    mine = [r for r in _written if r.get("user") == user]
    rated = [r for r in mine if r["status"] != "NEW"]
    return {"reviews": [_review_json(req, r) for r in mine], "count": len(mine), "rating_and_stars": _rating(rated)}


@route("POST", "_stub/feedback/reviews/{id}/approve")
def approve(req):
    """The store's moderation (stand-in only, for tests): a written review is published."""
    r = _find(req.params["id"])
    if r not in _written:
        raise HttpError(404, "review %s was not written here" % r["id"])
    with LOCK:
        r["status"] = "APPROVED"
        r["updated_at"] = _now()
    return _review_json(req, r)


@route("GET", "feedback/api/v1/reviews/{id}")
def one_review(req):
    return _review_json(req, _find(req.params["id"]))


def _target(req, user):
    """The path's product: a sku, or the id of the caller's waiting review; (sku, that waiting review or None)."""
    key = req.params["sku"]
    waiting = next((r for r in _written if r["id"] == key and r.get("user") == user and r["status"] == "NEW"), None)
    sku = waiting["sku"] if waiting else find_product(key)["sku"]
    if waiting is None:
        waiting = next((r for r in _written if r["sku"] == sku and r.get("user") == user and r["status"] == "NEW"), None)
    return sku, waiting


@route("POST", "feedback/api/v1/reviews/products/{sku}")
def write_review(req):
    user = _user_key(req)
    sku, waiting = _target(req, user)
    body = req.body
    score = body.get("rating")
    if not isinstance(score, int) or not 1 <= score <= 100:
        raise HttpError(400, "rating must be 1..100")
    if not (body.get("text") or "").strip():
        raise HttpError(400, "text is required")
    media = req.state.pop("review_media:" + sku, [])
    with LOCK:
        r = waiting if waiting is not None else {"id": "w%d" % next(_ids), "sku": sku, "user": user}
        r.update({"full_name": req.state.get("name", "Покупатель"), "rating": score, "text": body["text"],
                  "advantages": body.get("advantages"), "disadvantages": body.get("disadvantages"),
                  "created_at": _now(), "status": "NEED_APPROVE", "media": media})
        if waiting is None:
            _written.append(r)
    return None


def _parts(req):
    names = re.findall(rb'name="(\w+)"; filename="([^"]+)"', req.raw or b"")
    if not names:
        raise HttpError(400, "no files")
    return [(field.decode(), name.decode()) for field, name in names]


@route("POST", "feedback/api/v1/reviews/products/{sku}/images")
def upload_images(req):
    sku, _ = _target(req, _user_key(req))
    media = req.state.setdefault("review_media:" + sku, [])
    for field, name in _parts(req):
        media.append({"id": "%s-%s" % (sku, name), "type": "video" if field == "videos" else "image"})
    return {}


@route("POST", "feedback/api/v1/reviews/products/{sku}/images/remove")
def upload_more(req):
    return upload_images(req)


def _react(req, value):
    user = _user_key(req)
    r = _find(req.params["id"])
    with LOCK:
        votes = _reactions.setdefault(r["id"], {})
        if value is None:
            votes.pop(user, None)
        else:
            votes[user] = value
    return _reaction(req, r)


@route("GET", "feedback/api/v1/reviews/{id}/reactions")
def get_reaction(req):
    return _reaction(req, _find(req.params["id"]))


@route("PUT", "feedback/api/v1/reviews/{id}/reactions/{type}")
def set_reaction(req):
    value = req.params["type"].upper()
    if value not in ("LIKE", "DISLIKE"):
        raise HttpError(400, "reaction must be LIKE or DISLIKE")
    return _react(req, value)


@route("DELETE", "feedback/api/v1/reviews/{id}/reactions")
def delete_reaction(req):
    return _react(req, None)
