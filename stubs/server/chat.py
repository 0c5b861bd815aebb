"""Stands in for the support chat's conversation service (the Zendesk messaging SDK's server, which
can't be had; its stand-in in stubs/libs/zendesk calls it): one conversation per chat user, the
user named by the JWT the store issued for support chat (support/api/v1/auth/token,
"jwt.<project>.<user>.<nonce>", sent as "Authorization: Bearer <jwt>").

GET zendesk/api/v1/conversation: the user's messages (oldest first) and how many of the agent's
messages the user hasn't read. POST zendesk/api/v1/conversation/open {"fields": {...}}: the user
opens the conversation screen with its conversation fields; the agent's messages count as read.
POST zendesk/api/v1/conversation/messages {"text"}: the user writes.

The chat SDK's conversations API (app.lorlavex.data.ConversationsApi; {appId} is not checked):
POST v2/apps/{appId}/login: the user with the conversation and its messages as the SDK's server sends
them; POST v2/apps/{appId}/conversations/{id}/messages {"message": {"text"}} and .../files (the multipart
part "file"): the user writes or sends a file ({"messages": [the new message]}).

POST v2/apps/{appId}/appusers (header x-smooch-clientid): an anonymous user of that client, with its
session token ("Authorization: Basic base64(<user id>:<token>)" then names it).

Stand-in only (the support agent's side): POST `_stub/chat/reply` {"text"} answers the conversation
of the chat user named by the JWT (Authorization: Bearer <jwt>); GET `_stub/chat/conversations`: every
user's conversation.
"""
import base64
import mimetypes
import secrets
import time

from server import route, HttpError, LOCK
from statements import _file_part

CONVERSATIONS = {}  # user id -> {"id", "fields": {...}, "messages": [...]}
CLIENTS = {}  # the SDK's client id -> (anonymous user id, session token)


def _chat_user(req):
    auth = req.headers.get("Authorization") or ""
    if auth.startswith("Basic "):  # an anonymous user: "<user id>:<session token>"
        pair = tuple(base64.b64decode(auth[6:]).decode("utf-8", "replace").partition(":")[::2])
        if pair not in CLIENTS.values():
            raise HttpError(401, "unknown session")
        return pair[0]
    jwt = auth[len("Bearer "):] if auth.startswith("Bearer ") else ""
    if not jwt.startswith("jwt."):
        raise HttpError(401, "a support chat JWT is required")
    project, _, rest = jwt[len("jwt."):].partition(".")
    user = rest.rpartition(".")[0]
    if not project or not user:
        raise HttpError(401, "a support chat JWT is required")
    return user


def _conversation(user):
    return CONVERSATIONS.setdefault(user, {"id": "conv_" + user, "fields": {}, "messages": []})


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


def _add(c, author, text, file=None):
    text = (text or "").strip()
    if not text:
        raise HttpError(400, "text is required")
    m = {"id": len(c["messages"]) + 1, "author": author, "text": text, "received": time.time(), "read": author == "user"}
    if file:
        m["file"] = file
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


def _dto(c, m):
    """A message as the SDK's server sends it (MessageDto)."""
    f = m.get("file") or {}
    kind = ("image" if f["mediaType"].startswith("image/") else "file") if f else "text"
    return {"id": str(m["id"]), "authorId": m["author"], "authorType": "user" if m["author"] == "user" else "business",
            "displayName": m["author"], "timestamp": m["received"], "type": kind, "text": m["text"],
            "fileName": f.get("fileName"), "mediaType": f.get("mediaType"), "size": f.get("size"), "conversationId": c["id"]}


def _own(req, conversation_id):
    c = _conversation(_chat_user(req))
    if c["id"] != conversation_id:
        raise HttpError(404, "no such conversation")
    return c


def _app_user(user):
    with LOCK:
        c = _conversation(user)
        return {"user": {"id": user}, "conversations": [{"id": c["id"], "messages": [_dto(c, m) for m in c["messages"]]}],
                "settings": {"realtime": {"enabled": False, "url": "", "retryDelay": 0, "maxRetries": 0, "timeout": 0},
                             "typing": {"enabled": False}},
                "status": {"isAuthenticated": True}, "conversationId": c["id"]}


@route("POST", "v2/apps/{appId}/login")
def login(req):
    return _app_user(_chat_user(req))


@route("POST", "v2/apps/{appId}/appusers")
def create_app_user(req):
    client = req.headers.get("x-smooch-clientid") or ""
    if not client:
        raise HttpError(400, "x-smooch-clientid is required")
    with LOCK:
        user, token = CLIENTS.setdefault(client, ("anon-" + secrets.token_hex(6), secrets.token_hex(16)))
    return dict(_app_user(user), token=token)


@route("GET", "_stub/chat/conversations")
def conversations(req):
    with LOCK:
        return {user: _view(c) for user, c in CONVERSATIONS.items()}


@route("POST", "v2/apps/{appId}/conversations/{conversationId}/messages")
def send_message(req):
    with LOCK:
        c = _own(req, req.params["conversationId"])
        return {"messages": [_dto(c, _add(c, "user", ((req.body or {}).get("message") or {}).get("text")))]}


@route("POST", "v2/apps/{appId}/conversations/{conversationId}/files")
def upload_file(req):
    name, content = _file_part(req)
    kind = mimetypes.guess_type(name)[0] or "application/octet-stream"
    with LOCK:
        c = _own(req, req.params["conversationId"])
        return {"messages": [_dto(c, _add(c, "user", name, {"fileName": name, "mediaType": kind, "size": len(content)}))]}
