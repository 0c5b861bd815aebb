"""Stands in for the store's digital goods (licence keys, data/digital_products.json): sold like
products (products.FINDERS, their stock the keys a store holds), an order's digital line as the
order service answers it (checkout.order_json): type "digital" with its keys (esd_keys), one a unit,
issued for that order's line."""
import hashlib

from server import data
import products


def digital_item(sku):
    return next((p for p in data("digital_products") if p["sku"] == sku), None)


products.FINDERS.append(digital_item)


def fields(order, ln):
    """The digital line LN of ORDER with its keys; {} for any other line."""
    if digital_item(ln["sku"]) is None:
        return {}
    keys = []
    for n in range(ln["quantity"]):
        h = hashlib.sha1(("%s:%s:%d" % (order["order_id"], ln["line_id"], n)).encode()).hexdigest().upper()
        keys.append("-".join(h[i:i + 5] for i in range(0, 25, 5)))
    return {"type": "digital", "esd_keys": keys}
