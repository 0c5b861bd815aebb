"""Stands in for the sign-in services: the account API (api.AuthApi, on the API host:
`user-profile/api/v1/profile/kind`, `.../signup`, `auth/api/v1/...` password login, password
recovery and session) and the global sign-in service (api.GlobalAuthApi, on the auth host, also
under `sso/` as the test environments name it: SMS code request, the client's sign-in, code check).

State: users by phone (the last 10 digits), SMS codes issued per request and checked, passwords,
recovery codes. Codes are random; nothing passes without the code this server generated. Tokens come
from core.issue_tokens, so the token refresh and every area that reads the user from the token
accept them.

Stand-in only (no store counterpart): GET `_stub/auth/sms?phone=` answers the SMS messages this
server "sent" to the phone, newest last ({"messages": [{"code", "purpose", "sent_at"}]}), so a test
or a person driving the app can read the code it would have received.
"""
import secrets
import time

from core import issue_tokens
from server import LOCK, HttpError, route

RESEND_PENALTY = 30     # seconds between two SMS codes to one phone for one purpose
CODE_TTL = 300          # seconds a code stays good
MAX_ATTEMPTS = 3        # wrong tries before a code is void
MIN_PASSWORD = 7        # the app's own rule (UnauthorizedFragment) held by the server too
CLIENTS = ("lanvotia", "airba-fresh", "airba-marketplace")

USERS = {}     # phone -> {"id", "phone", "kind", "password"}
CODES = {}     # (phone, purpose) -> {"code", "expires", "attempts"}
SENT = {}      # phone -> [{"code", "purpose", "sent_at"}], the stand-in's SMS outbox
LAST_SMS = {}  # (phone, purpose) -> time of the last code sent
PENDING = {}   # phone -> set of clients that asked to sign in with the code
RECOVERY = {}  # phone -> recovery token accepted by sendPasswordRecoveryToken
SIGNED_UP = []  # called with (request, user) once a phone this server did not know gets an account


def phone_of(value):
    digits = "".join(ch for ch in str(value or "") if ch.isdigit())
    if len(digits) < 10:
        raise HttpError(422, "invalid phone number format")
    return digits[-10:]


def user_of(phone, create=False, req=None):
    with LOCK:
        user = USERS.get(phone)
        new = user is None and create
        if new:
            user = USERS[phone] = {"id": "u" + phone, "phone": phone, "kind": "fast",
                                   "password": None}
    for hook in SIGNED_UP if new else ():
        hook(req, user)
    return user


def send_code(phone, purpose):
    """Issues a new code for the phone, unless the previous one was sent less than the penalty ago."""
    now = time.time()
    with LOCK:
        wait = LAST_SMS.get((phone, purpose), 0) + RESEND_PENALTY - now
        if wait > 0:
            raise HttpError(429, "too many requests, try again in %d s" % int(wait + 0.999))
        code = "%04d" % secrets.randbelow(10000)
        CODES[(phone, purpose)] = {"code": code, "expires": now + CODE_TTL, "attempts": 0}
        SENT.setdefault(phone, []).append({"code": code, "purpose": purpose, "sent_at": int(now)})
        LAST_SMS[(phone, purpose)] = now
    return RESEND_PENALTY


def check_code(phone, purpose, code):
    with LOCK:
        entry = CODES.get((phone, purpose))
        if entry is None or entry["expires"] < time.time():
            CODES.pop((phone, purpose), None)
            raise HttpError(404, "code not found or expired, request a new one")
        if str(code or "").strip() != entry["code"]:
            entry["attempts"] += 1
            if entry["attempts"] >= MAX_ATTEMPTS:
                CODES.pop((phone, purpose))
            raise HttpError(400, "wrong code")
        CODES.pop((phone, purpose))


def check_password_rules(password):
    password = password or ""
    if len(password) < MIN_PASSWORD:
        raise HttpError(422, "password must have at least %d characters" % MIN_PASSWORD)
    if not any(c.isdigit() for c in password) or not any(c.isalpha() for c in password):
        raise HttpError(422, "password must have letters and digits")


# ---- api.AuthApi (API host) ----

@route("GET", "user-profile/api/v1/profile/kind")
def profile_kind(req):
    user = user_of(phone_of(req.q("phone")))
    if user is None:
        raise HttpError(404, "user not found")
    return {"type": user["kind"]}


@route("POST", "user-profile/api/v1/profile/signup")
def signup(req):
    phone = phone_of(req.body.get("phone"))
    if user_of(phone) is not None:
        raise HttpError(409, "user already exists")
    user = user_of(phone, create=True, req=req)
    return {"tdid": "tdid-" + user["id"]}


@route("POST", "auth/api/v1/login")
def login_with_password(req):
    phone = phone_of(req.body.get("phone"))
    user = user_of(phone)
    password = req.body.get("password") or ""
    if user is None or not user["password"] or not secrets.compare_digest(user["password"], password):
        raise HttpError(401, "wrong phone or password")
    return issue_tokens(user["id"])


@route("POST", "auth/api/v1/password/recovery/request")
def login_recovery(req):
    phone = phone_of(req.body.get("phone"))
    if user_of(phone) is None:
        raise HttpError(404, "user not found")
    penalty = send_code(phone, "recovery")
    return {"status": "sent", "penalty": penalty}


@route("POST", "auth/api/v1/password/recovery/token")
def recovery_token(req):
    phone = phone_of(req.body.get("phone"))
    check_code(phone, "recovery", req.body.get("token"))
    with LOCK:
        RECOVERY[phone] = str(req.body.get("token")).strip()
    return {"status": "ok"}


@route("POST", "auth/api/v1/password/recovery")
def password_recovery(req):
    phone = phone_of(req.body.get("phone"))
    token = str(req.body.get("token") or "").strip()
    with LOCK:
        if not token or RECOVERY.get(phone) != token:
            raise HttpError(403, "recovery code was not confirmed")
    check_password_rules(req.body.get("password"))
    with LOCK:
        RECOVERY.pop(phone, None)
        USERS[phone]["password"] = req.body["password"]
    return {"status": "ok"}


@route("DELETE", "auth/api/v1/session")
def clear_session(req):
    from server import TOKENS
    with LOCK:
        TOKENS.pop(req.token, None)
    return None


def _client_token(req, client):
    user = req.require_user()
    if client not in CLIENTS:
        raise HttpError(400, "unknown client")
    return issue_tokens(user)["access_token"]


@route("GET", "auth/api/v1/token/lanvotia")
def lanvotia_token(req):
    return _client_token(req, "lanvotia")


PROFILE_FIELDS = ("firstname", "lastname", "patronymic", "email", "iin", "sex", "lang")


@route("GET", "user-profile/api/v1/profile/me")
def current_user(req):
    with LOCK:
        user = USERS.get(req.require_user()[1:])
        if user is None:
            raise HttpError(404, "user not found")
        answer = {k: user.get(k) for k in PROFILE_FIELDS}
        answer.update({"phone": "7" + user["phone"], "phones": ["7" + user["phone"]],
                       "tdid": "tdid-" + user["id"], "roles": ["customer"]})
        return answer


@route("PUT", "user-profile/api/v1/profile/me")
def update_current_user(req):
    with LOCK:
        user = USERS.get(req.require_user()[1:])
        if user is None:
            raise HttpError(404, "user not found")
        for k in PROFILE_FIELDS:
            if req.body.get(k) is not None:
                user[k] = req.body[k]
        if user.get("firstname") and user.get("lastname"):
            user["kind"] = "full"
    return None


# ---- api.GlobalAuthApi (auth host; test environments put it under sso/) ----

def _both(method, path):
    def deco(fn):
        route(method, path)(fn)
        route(method, "sso/" + path)(fn)
        return fn
    return deco


@_both("POST", "auth/api/v1/sms")
def request_sms(req):
    phone = phone_of(req.body.get("phone") or req.q("phone"))
    return {"penalty": send_code(phone, "login")}


@_both("POST", "auth/api/v1/sign-in")
def sign_in(req):
    phone = phone_of(req.body.get("phone"))
    client = (req.body.get("clientID") or "").strip()
    if client not in CLIENTS:
        raise HttpError(400, "unknown clientID")
    with LOCK:
        if (phone, "login") not in CODES:
            raise HttpError(409, "no code was sent to this phone")
        PENDING.setdefault(phone, set()).add(client)
    return {"access_token": None, "refresh_token": None, "status": "code_sent"}


@_both("POST", "auth/api/v1/otp/verify")
def verify_otp(req):
    phone = phone_of(req.body.get("phone"))
    check_code(phone, "login", req.body.get("otp"))
    user = user_of(phone, create=True, req=req)
    with LOCK:
        clients = PENDING.pop(phone, set()) | {"lanvotia"}
    answer = []
    for client in sorted(clients):
        pair = issue_tokens(user["id"])
        answer.append({"accessToken": pair["access_token"], "refreshToken": pair["refresh_token"],
                       "clientID": client})
    return answer


@_both("GET", "auth/api/v1/token/airba")
def airba_token(req):
    return _client_token(req, "airba-marketplace")


@_both("GET", "auth/api/v1/token/fresh")
def fresh_token(req):
    return _client_token(req, "airba-fresh")


# ---- stand-in only ----

@route("GET", "_stub/auth/sms")
def sms_outbox(req):
    phone = phone_of(req.q("phone"))
    with LOCK:
        return {"messages": list(SENT.get(phone, []))}


@route("POST", "support/api/v1/auth/token")
def support_token(req):
    user = req.require_user()
    project = (req.body.get("project_id") or "").strip()
    if not project:
        raise HttpError(400, "project_id is required")
    return {"token": "jwt.%s.%s.%s" % (project, user, secrets.token_hex(8))}
