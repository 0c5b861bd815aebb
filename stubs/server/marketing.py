"""Stands in for the store's running banner: GET marketing/api/v1/text-banner
(app.marketing.api.MarketingApi.fetchTextBanner, read through MarketingRepositoryImpl.getBannerText).

While the store runs its registration campaign, the banner offers guests the promo code a new
account gets (data/text_banner.json names it; its discount comes from promo_codes.json); a
signed-in caller, a code that has expired or is unknown, or no campaign gets no text.

The campaign is off until POST `_stub/text-banner` {"running": true} starts it (the running line
animates without end, which a test has to step frame by frame; see RunningBannerFromStartTest).
"""
import time

from server import data, route, TOKENS

CAMPAIGN = {"running": False}


@route("GET", "marketing/api/v1/text-banner")
def text_banner(req):
    banner = data("text_banner")
    code = next((pc for pc in data("promo_codes") if pc["code"] == banner["registration_code"]), None)
    now = time.strftime("%Y-%m-%dT%H:%M:%SZ", time.gmtime())
    if not CAMPAIGN["running"] or req.token in TOKENS or code is None or code["expires"] < now:
        return {"text": None}
    discount = "%d%%" % code["percent"] if "percent" in code else "{:,} ₸".format(code["amount"]).replace(",", " ")
    return {"text": banner["text"].format(discount=discount, code=code["code"])}


@route("POST", "_stub/text-banner")
def stub_campaign(req):
    CAMPAIGN["running"] = bool(req.body.get("running"))
    return CAMPAIGN
