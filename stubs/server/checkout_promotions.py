"""Stands in for the promotions the one-page checkout offers on the cart: checkout/api/v2/promotions
(app.cart.api.CartApi.applyCheckoutPromotions, answered as StockResponse).

Worked out from the cart the request names (cart_id, else the caller's current cart) and its totals
(cart.py): "save-bonus" (the shop's bonuses this order earns, 1% of its total, as the cart's
calculation says; a promo code or gift card may go with it), and for a signed-in user "bonus" (paying
with the user's shop bonuses: the "lanvotia" balance of superapp.py, available when there is any).
The promotion the request names as default_promotion is the default one ("save-bonus" when none).
"""
from server import route, HttpError, TOKENS
from cart import _checkout_cart, totals
from superapp import bonuses_of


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
