"""Stands in for the guarantee certificates of an order's warranties: an order's warranty line as the
order service answers it (checkout.order_json), and the certificate the order details download,
GET safeguard/api/v1/safeguards/certificate?product_sku=&order_id=&guaranty_sku=&serial_num=
(network2.SafeguardOrderApi.getCertificate).

A warranty bought with a product (an offer of technoservices.py on the product's cart line) is the
order's "guaranty" line, naming the product it covers (reference_product_sku). Once the order is
handed over (order_completed) the line carries its certificates (guaranty_certificates): the serial
numbers of the product's units it covers, one a unit. A certificate is a PDF of the caller's own
order's warranty for one of those serial numbers: the order, the date of sale, the product, the
warranty, its term and what it pays back; any other asked answers 404.
"""
import datetime

from server import data, route, HttpError, Raw
from products import find_product
import instructions
import orders


def offer(sku):
    """The warranty offer that SKU (<offer sku>-<product sku>) names, or None."""
    return next((g for o in data("guaranties")["offers"] for g in o["guaranties"]
                 if (sku or "").startswith(g["sku"] + "-")), None)


def serials(order, ln):
    """The serial numbers of the units the warranty line LN of ORDER covers, once the order is handed over."""
    if offer(ln["sku"]) is None or "order_completed" not in (order.get("history") or {}):
        return []
    return ["SN%s%s%02d" % (order["order_id"], ln["reference"], n + 1) for n in range(ln["quantity"])]


def fields(order, ln):
    """The order line LN's kind and, for a warranty, the product it covers and its certificates."""
    if offer(ln["sku"]) is None:
        return {"type": "service" if ln.get("reference") else "product"}
    return {"type": "guaranty", "reference_product_sku": ln["reference"], "reference_product_id": ln["reference"],
            "guaranty_certificates": serials(order, ln), "added_at": order["created_at"]}


@route("GET", "safeguard/api/v1/safeguards/certificate")
def certificate(req):
    order = orders.own_order(req, req.q("order_id", ""))
    serial = req.q("serial_num", "")
    ln = next((ln for ln in order["products"] if ln["sku"] == req.q("guaranty_sku")
               and ln.get("reference") == req.q("product_sku") and serial in serials(order, ln)), None)
    if ln is None:
        raise HttpError(404, "no such certificate")
    g = offer(ln["sku"])
    sold = datetime.date.fromisoformat(order["history"]["order_completed"][:10])
    p = find_product(ln["reference"])
    lines = ["Guarantee certificate %s" % serial, "", "Order: %s" % order["order_id"], "Date of sale: %s" % sold,
             "Product: %s (sku %s)" % (p.get("title"), ln["reference"]), "Serial number: %s" % serial,
             "Guarantee: %s (sku %s), %s months" % (g["title"], ln["sku"], g["duration"]), ""]
    lines += ["From %s to %s: %d%% of the price paid back" % (sold + datetime.timedelta(days=int(c["from_day"]) - 1),
              sold + datetime.timedelta(days=int(c["until_day"]) - 1), round(c["share"] * 100)) for c in g["compensations"]]
    return Raw(instructions.document(lines, "Guarantee certificate %s" % serial), "application/pdf")
