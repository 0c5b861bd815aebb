"""Stands in for the store's running banner: GET marketing/api/v1/text-banner
(app.marketing.api.MarketingApi.fetchTextBanner, read through MarketingRepositoryImpl.getBannerText).

While the store runs its registration campaign, the banner offers guests the promo code a new
account gets (data/text_banner.json names it; its discount comes from promo_codes.json); a
signed-in caller, a code that has expired or is unknown, or no campaign gets no text.

While it runs, a phone the store did not know that gets an account (auth.py) is sent the registration
event over the store's web socket (agw_ws.py) to the device that signed it up: that code with its
discount, smallest order sum and end date (a code that has expired or is unknown: none).

The campaign is off until POST `_stub/text-banner` {"running": true} starts it (the running line
animates without end, which a test has to step frame by frame; see RunningBannerFromStartTest).
"""
import time

import agw_ws
import auth
from server import data, route, TOKENS

CAMPAIGN = {"running": False}


def registration_code():
    """The campaign's code (promo_codes.json) while it runs and the code holds, else None."""
    code = next((pc for pc in data("promo_codes") if pc["code"] == data("text_banner")["registration_code"]), None)
    now = time.strftime("%Y-%m-%dT%H:%M:%SZ", time.gmtime())
    return code if CAMPAIGN["running"] and code is not None and code["expires"] >= now else None


@route("GET", "marketing/api/v1/text-banner")
def text_banner(req):
    banner = data("text_banner")
    code = registration_code()
    if req.token in TOKENS or code is None:
        return {"text": None}
    discount = "%d%%" % code["percent"] if "percent" in code else "{:,} ₸".format(code["amount"]).replace(",", " ")
    return {"text": banner["text"].format(discount=discount, code=code["code"])}


def registered(req, user):
    code = registration_code()
    if code is not None and req is not None:
        discount = {"amount": code.get("percent", code.get("amount")), "percentage": "percent" in code}
        agw_ws.send_to(req.address, "registration", {"type": "registration", "payload": {
            "promocode": code["code"], "type": "promocode", "end_date": code["expires"], "specification": {
                "benefit": {"order": {"discount": discount}},
                "inclusion_criteria": {"order": {"min_sum": code.get("min_total")}}}}})


auth.SIGNED_UP.append(registered)


@route("POST", "_stub/text-banner")
def stub_campaign(req):
    CAMPAIGN["running"] = bool(req.body.get("running"))
    return CAMPAIGN
