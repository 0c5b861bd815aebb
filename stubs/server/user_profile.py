"""Stands in for the signed-in user's saved addresses and saved cards on the API host
(api.ProfileApi `user-profile/api/v1/profile/addresses`, api.CardsApi `user-profile/api/v1/cards`).

State per signed-in user (401 without a token the auth area issued): `addresses` (a list, in the
order they were added) and `cards`. One address is the default: the first one added, or the one last
saved with `isDefault: true`; deleting the default makes the first remaining one the default.
Cards are listed, deleted and made default here; adding a card needs the payment page, which this
stand-in does not pass (it answers 402, unpaid).

Stand-in only: POST `_stub/cards` `{"phone", "masked_pan", "expire", "name"}` saves a card to that
user's cards as a paid binding on the payment page would (the first card is the default).
"""
import itertools

from server import LOCK, HttpError, route, state_for
import auth

_IDS = itertools.count(1)
ADDRESS_FIELDS = ("city", "street", "house", "floor", "apartment", "geo", "is_private_house")


def _addresses(req):
    req.require_user()
    return req.state.setdefault("addresses", [])


def _make_default(addresses, address_id):
    for a in addresses:
        a["isDefault"] = a["id"] == address_id


def _fill(address, body):
    for k in ADDRESS_FIELDS:
        if k in body:
            address[k] = body[k]
    # The store's messages for a missing city, street or house (the address forms read the first two).
    for k, message in (("city", "invalid city name"), ("street", "invalid street"), ("house", "invalid house")):
        if not str(address.get(k) or "").strip():
            raise HttpError(400, message)


@route("GET", "user-profile/api/v1/profile/addresses")
def get_addresses(req):
    with LOCK:
        return {"addresses": [dict(a) for a in _addresses(req)]}


@route("POST", "user-profile/api/v1/profile/addresses")
def add_address(req):
    with LOCK:
        addresses = _addresses(req)
        address = {"id": "a%d" % next(_IDS), "isDefault": False}
        _fill(address, req.body)
        addresses.append(address)
        if not any(a["isDefault"] for a in addresses) or req.body.get("isDefault"):
            _make_default(addresses, address["id"])
    return None


@route("PUT", "user-profile/api/v1/profile/addresses")
def edit_address(req):
    with LOCK:
        addresses = _addresses(req)
        address = next((a for a in addresses if a["id"] == req.body.get("id")), None)
        if address is None:
            raise HttpError(404, "address not found")
        # The saved address is the one sent: a field it leaves out (the app's JSON drops nulls, as
        # a private house's floor and apartment) is no longer kept.
        edited = {k: v for k, v in address.items() if k not in ADDRESS_FIELDS}
        _fill(edited, req.body)
        address.clear()
        address.update(edited)
        if req.body.get("isDefault"):
            _make_default(addresses, address["id"])
    return None


@route("DELETE", "user-profile/api/v1/profile/addresses/{id}")
def delete_address(req):
    with LOCK:
        addresses = _addresses(req)
        address = next((a for a in addresses if a["id"] == req.params["id"]), None)
        if address is None:
            raise HttpError(404, "address not found")
        addresses.remove(address)
        if address["isDefault"] and addresses:
            _make_default(addresses, addresses[0]["id"])
    return None


def _cards(req):
    req.require_user()
    return req.state.setdefault("cards", [])


@route("GET", "user-profile/api/v1/cards")
def get_cards(req):
    with LOCK:
        return {"cards": [dict(c) for c in _cards(req)]}


@route("POST", "user-profile/api/v1/cards")
def add_card(req):
    _cards(req)
    raise HttpError(402, "the card was not paid for")


@route("POST", "_stub/cards")
def bind_card(req):
    b = req.body or {}
    if not b.get("masked_pan") or not b.get("expire"):
        raise HttpError(400, "masked_pan and expire are required")
    user = auth.user_of(auth.phone_of(b.get("phone")), create=True)
    with LOCK:
        cards = state_for(user["id"]).setdefault("cards", [])
        card = {"id": "card%d" % next(_IDS), "expire": b["expire"], "name": b.get("name", ""),
                "account_id": user["id"], "masked_pan": b["masked_pan"], "is_default": not cards}
        cards.append(card)
    return dict(card)


@route("DELETE", "user-profile/api/v1/cards/{id}")
def delete_card(req):
    with LOCK:
        cards = _cards(req)
        card = next((c for c in cards if c["id"] == req.params["id"]), None)
        if card is None:
            raise HttpError(404, "card not found")
        cards.remove(card)
        if card["is_default"] and cards:
            cards[0]["is_default"] = True
    return None


@route("PUT", "user-profile/api/v1/cards/default")
def set_default_card(req):
    with LOCK:
        cards = _cards(req)
        if not any(c["id"] == req.body.get("card_id") for c in cards):
            raise HttpError(404, "card not found")
        for c in cards:
            c["is_default"] = c["id"] == req.body.get("card_id")
    return None
