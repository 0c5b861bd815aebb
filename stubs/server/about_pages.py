"""Stands in for the products' "about" pages: GET katalog/api/v1/products/{sku}/about, the web page
the product page opens in the app's web view from the link in a product's "about_url" field
(products.py gives it).

The page is made from the product: its title, brand and model, then its specifications by group
(names from data/attributes.json).
"""
import html

from server import data, route, Raw
import products

def link(req, p):
    """The URL of P's about page on the host the app called."""
    return "http://%s/katalog/api/v1/products/%s/about" % (req.headers.get("Host", "127.0.0.1"), p["sku"])


@route("GET", "katalog/api/v1/products/{sku}/about")
def about(req):
    p = products.find_product(req.params["sku"])
    specs = data("attributes")["specs"]
    groups = {}
    for code, value in p.get("specs", {}).items():
        name, group, _ = specs[code]
        groups.setdefault(group, []).append((name, value))
    brand = data("attributes")["brands"].get(p.get("brand"), p.get("brand") or "")
    body = ["<h1>%s</h1>" % html.escape(p["title"]),
            "<p>%s %s</p>" % (html.escape(brand), html.escape(p.get("model") or ""))]
    for group, rows in groups.items():
        body.append("<h2>%s</h2><table>%s</table>" % (html.escape(group), "".join(
            "<tr><td>%s</td><td>%s</td></tr>" % (html.escape(n), html.escape(v)) for n, v in rows)))
    page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>%s</title></head><body>%s</body></html>" % (
        html.escape(p["title"]), "".join(body))
    return Raw(page.encode(), "text/html; charset=utf-8")
