"""Stands in for the support chat's conversation service (the Zendesk messaging SDK's server, which
can't be had; its stand-in in stubs/libs/zendesk calls it): one conversation per chat user, the
user named by the JWT the store issued for support chat (support/api/v1/auth/token,
"jwt.<project>.<user>.<nonce>", sent as "Authorization: Bearer <jwt>").

GET zendesk/api/v1/conversation: the user's messages (oldest first) and how many of the agent's
messages the user hasn't read. POST zendesk/api/v1/conversation/open {"fields": {...}}: the user
opens the conversation screen with its conversation fields; the agent's messages count as read.
POST zendesk/api/v1/conversation/messages {"text"}: the user writes.

Stand-in only (the support agent's side): POST `_stub/chat/reply` {"text"} answers the conversation
of the chat user named by the JWT (Authorization: Bearer <jwt>).
"""
import time

from server import route, HttpError, LOCK

CONVERSATIONS = {}  # user id -> {"fields": {...}, "messages": [...]}


def _chat_user(req):
    auth = req.headers.get("Authorization") or ""
    jwt = auth[len("Bearer "):] if auth.startswith("Bearer ") else ""
    if not jwt.startswith("jwt."):
        raise HttpError(401, "a support chat JWT is required")
    project, _, rest = jwt[len("jwt."):].partition(".")
    user = rest.rpartition(".")[0]
    if not project or not user:
        raise HttpError(401, "a support chat JWT is required")
    return user


def _conversation(user):
    return CONVERSATIONS.setdefault(user, {"fields": {}, "messages": []})


def _view(c):
    return {"fields": c["fields"], "messages": c["messages"],
            "unread": sum(1 for m in c["messages"] if m["author"] == "agent" and not m["read"])}


@route("GET", "zendesk/api/v1/conversation")
def conversation(req):
    user = _chat_user(req)
    with LOCK:
        return _view(_conversation(user))


@route("POST", "zendesk/api/v1/conversation/open")
def open_conversation(req):
    user = _chat_user(req)
    fields = (req.body or {}).get("fields") or {}
    if not isinstance(fields, dict):
        raise HttpError(400, "fields must be an object")
    with LOCK:
        c = _conversation(user)
        c["fields"] = fields
        for m in c["messages"]:
            m["read"] = True
        return _view(c)


def _add(c, author, text):
    text = (text or "").strip()
    if not text:
        raise HttpError(400, "text is required")
    m = {"id": len(c["messages"]) + 1, "author": author, "text": text, "received": time.time(), "read": author == "user"}
    c["messages"].append(m)
    return m


@route("POST", "zendesk/api/v1/conversation/messages")
def write(req):
    user = _chat_user(req)
    with LOCK:
        return _add(_conversation(user), "user", (req.body or {}).get("text"))


@route("POST", "_stub/chat/reply")
def agent_reply(req):
    user = _chat_user(req)
    with LOCK:
        return _add(_conversation(user), "agent", (req.body or {}).get("text"))
