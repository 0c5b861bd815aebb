"""Stands in for repeating a placed order (the order service's reorder, app.cart.api.CartApi.reorderOrder):
GET oms/api/v3/orders/{id}/reorder?city_id= answers the caller's own order (OrderResponse, as
GET oms/api/v3/orders/{id} shows it) with each line as it can be ordered again in that city now: its
current price, "is_available" and "available_quantity" (the city's stock; 0 where the product is no
longer sold there). The repeated lines go into the cart with the whole-cart PUT cart/api/v2/carts
(cart.py), which adds the lines the cart lacks.
"""
from server import route, HttpError
from cities import find_city
from products import find_product, price_in, stock_in, money
import checkout as CO
import orders


@route("GET", "oms/api/v3/orders/{id}/reorder")
def reorder_info(req):
    order = orders.own_order(req, req.params["id"])
    city = find_city(req.q("city_id") or order["city_id"]) or find_city(order["city_id"])
    if city is None:
        raise HttpError(400, "unknown city")
    answer = CO.order_json(order)
    answer["city_id"] = city["city_id"]
    for line in answer["products"]:
        p = find_product(line["sku"])
        price = price_in(p, city) if p else None
        left = stock_in(p, city) if price is not None else 0
        line.update({"price": money(price) if price is not None else line["price"],
                     "available_quantity": left, "is_available": left >= line["quantity"]})
    return answer
