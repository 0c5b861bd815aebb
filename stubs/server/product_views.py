"""Product part: how many other people are looking at a product now (ProductDetails'
realtime_view_count, the product page's "now watching"): the distinct viewers (signed-in user,
token, device or address: the request's state key) other than the asking one who opened the
product's details in the last five minutes. Added to GET katalog/api/v2/products/{sku} (products.py).
"""
import time

from server import LOCK

WINDOW = 300  # seconds a view counts as "now"
_views = {}  # sku -> {viewer key: time of the last view}


def seen(req, sku):
    """Records REQ's viewer on SKU's details and answers how many others viewed them lately."""
    now = time.time()
    with LOCK:
        viewers = _views.setdefault(sku, {})
        for key in [k for k, t in viewers.items() if now - t > WINDOW]:
            del viewers[key]
        viewers[req.key] = now
        return len(viewers) - 1
