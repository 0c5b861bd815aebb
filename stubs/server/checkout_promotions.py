"""Stands in for the promotions the one-page checkout offers on the cart: checkout/api/v2/promotions
(app.cart.api.CartApi.applyCheckoutPromotions, answered as StockResponse); gift cards, locked at
marketing/api/v1/giftCards/{code} (app.marketing.api.MarketingApi.lockGiftCard) and kept among the
cart's marketing units (cart.py); and what gift cards and spent bonuses take off the amount to pay
of the cart's content at checkout (cart.py's checkout/api/v1/orders asks paid_off).

Worked out from the cart the request names (cart_id, else the caller's current cart) and its totals
(cart.py): "save-bonus" (the shop's bonuses this order earns, 1% of its total, as the cart's
calculation says; a promo code or gift card may go with it), and for a signed-in user "bonus" (paying
with the user's shop bonuses: the "lanvotia" balance of superapp.py, available when there is any).
The promotion the request names as default_promotion is the default one ("save-bonus" when none).

Gift cards come from data/gift_cards.json (code, amount, expires); a card takes at most its amount,
and never more than the cart's total. Bonuses are spent when the request's default_promotion is
"bonus": its bonuses.amount, at most the user's balance and what is left to pay.
"""
import time

from server import data, route, HttpError, TOKENS
from cart import _checkout_cart, totals
from products import money
from superapp import bonuses_of


def gift_card_of(code):
    """The gift card of CODE (any case); 404 when there is none, 400 when it has expired."""
    for g in data("gift_cards"):
        if g["code"].lower() == (code or "").strip().lower():
            if g["expires"] < time.strftime("%Y-%m-%dT%H:%M:%SZ", time.gmtime()):
                raise HttpError(400, "gift card %s has expired" % g["code"])
            return g
    raise HttpError(404, "gift card %s not found" % code)


@route("POST", "marketing/api/v1/giftCards/{code}")
def lock_gift_card(req):
    g = gift_card_of(req.params["code"])
    return {"id": g["code"], "status": "locked", "expires": g["expires"], "benefits_used": 0,
            "benefit": {"type": "gift_card", "order": {"amount": g["amount"]}}}


def paid_off(req, cart, t):
    """The cart's gift cards (each as the content's gift card entry) and the bonuses the request
    spends (None unless it chose bonuses), and the sum they take off the amount to pay."""
    due, cards = t["grand_total"], []
    for code in cart["gift_cards"]:
        off = min(gift_card_of(code)["amount"], due)
        due -= off
        cards.append({"code": code, "operation_id": code, "order_discount": money(off), "total_discount": money(off),
                      "products": []})
    bonuses = None
    user = TOKENS.get(req.token)
    if (req.body.get("default_promotion") == "bonus") and user:
        asked = int((req.body.get("bonuses") or {}).get("amount") or 0)
        spent = max(min(asked, int(bonuses_of(req, user[1:])["balance"]["lanvotia"]), due), 0)
        due -= spent
        bonuses = {"amount": spent}
    return cards, bonuses, t["grand_total"] - due


def _stock(code, title, benefit, default, available, with_promocode, not_available=None):
    return {"promotion_id": code, "title": title, "code": code, "type": code, "benefit": str(int(benefit)),
            "is_default": default, "with_promocode": with_promocode, "is_available": available,
            "not_available_text": not_available}


@route("POST", "checkout/api/v2/promotions")
def checkout_promotions(req):
    cart = _checkout_cart(req)
    t = totals(cart)
    if not t["selected"]:
        raise HttpError(400, "the cart has no products")
    chosen = req.body.get("default_promotion") or "save-bonus"
    stocks = [_stock("save-bonus", "Накопить бонусы", t["grand_total"] // 100, chosen == "save-bonus", True, True)]
    user = TOKENS.get(req.token)
    if user:
        balance = bonuses_of(req, user[1:])["balance"]["lanvotia"]
        stocks.append(_stock("bonus", "Списать бонусы", balance, chosen == "bonus", balance > 0, False,
                             None if balance > 0 else "Нет бонусов для списания"))
    return {"promotions": stocks}
