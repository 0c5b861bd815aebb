"""Stands in for the bonus service's phone check (app.cart.api.BonusVerifyApi, on the API host): the
SMS code that confirms spending bonuses. POST `api/v1/events/verify/phone` {"phone"} sends a code to
the phone and answers the resend penalty ({"penalty": seconds}; 429 while the last code is newer
than the penalty); PUT `api/v1/events/verify/token` {"phone", "token"} checks the code (400 wrong,
404 none or expired, void after 3 wrong tries) and answers a token pair for the phone's user
(RefreshTokenResponse: access_token, refresh_token, status "ok").

The codes are the sign-in area's (auth.py) under their own purpose "bonus": a sign-in code does not
confirm bonuses, nor the other way round, and `_stub/auth/sms?phone=` lists them with purpose "bonus".
"""
from auth import check_code, phone_of, send_code, user_of
from core import issue_tokens
from server import route


@route("POST", "api/v1/events/verify/phone")
def send_bonus_code(req):
    phone = phone_of(req.body.get("phone"))
    return {"penalty": send_code(phone, "bonus")}


@route("PUT", "api/v1/events/verify/token")
def check_bonus_code(req):
    phone = phone_of(req.body.get("phone"))
    check_code(phone, "bonus", req.body.get("token"))
    return issue_tokens(user_of(phone, create=True)["id"])
