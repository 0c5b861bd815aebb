"""Stands in for the Airba Fresh grocery's products in the cart: data/fresh.json, each with its merchant
(airba_fresh), sold in the cities its price names (the Fresh cities, categories.json). The cart sells them
by sku (products.FINDERS), and its lines of them name their merchant (cart.py), which the app's cart
types by (all lines Airba Fresh: the Airba Fresh cart)."""
from server import data
import products


def fresh_item(sku):
    """A grocery product the cart sells; None for any other sku."""
    return next((p for p in data("fresh") if p["sku"] == sku), None)


products.FINDERS.append(fresh_item)
