"""Stands in for the installment loans service (app.loan.api.LoanApi, loan-app/api/v1/...): the
signed-in user's loans from partners, each a schedule of monthly payments; the payments due now;
a loan's documents (each a PDF at the link its answer gives); paying a payment (or the whole loan) on the payment page.

A loan is made when the installment contract is signed at checkout, which this server has no flow
for: POST `_stub/installments/loan` {"partner_code", "amount", "term", "order_id", "order_number",
"contract_date"?} for the signed-in user answers {"id"} (stand-in only). The payments are the amount
in equal monthly parts (the last takes the rest), the first a month after the contract; a payment
past its date and not paid is OVERDUE.

POST loan-app/api/v1/payments {"paymentKey", "successUrl", "failureUrl", "uuid"} answers the payment
page's URL (`_stub/installments/pay/{paymentId}`); opening that page pays: a payment's key pays that
payment, the loan's full payment key pays all that is left. The page pays by the user's card: POST
`_stub/installments/card` {"balance"} sets what it holds (stand-in only; without it the card holds nothing and
nothing is paid); a card that can't cover the sum leaves it unpaid, and the page answers the failure link.
"""
import datetime
import uuid

from server import route, HttpError, LOCK, Raw
import instructions

LOANS = {}      # loan id -> loan (with "user")
PAYMENTS = {}   # payment id -> {"user", "key", "success", "failure"}
CARDS = {}      # user -> the card's balance

DOCUMENTS = (("contract", "Договор"), ("schedule", "График платежей"))


def _date(d):
    return d.strftime("%Y-%m-%dT00:00:00Z")


def _add_months(d, n):
    y, m = divmod(d.month - 1 + n, 12)
    return datetime.date(d.year + y, m + 1, min(d.day, 28))


def _plan_json(loan, p):
    status = p["status"]
    if status != "PAID" and p["date"] < datetime.date.today():
        status = "OVERDUE"
    return {"amount": float(p["amount"]), "currency": "KZT", "date": _date(p["date"]),
            "penalty": 0, "status": status, "totalAmount": float(p["amount"]),
            "paymentKey": p["key"], "fullPaymentKey": loan["full_key"]}


def _loan_json(loan):
    plans = [_plan_json(loan, p) for p in loan["plans"]]
    unpaid = [p for p in plans if p["status"] != "PAID"]
    return {
        "id": loan["id"], "contractDate": _date(loan["contract_date"]), "contractNumber": loan["contract"],
        "createdAt": _date(loan["contract_date"]),
        "documents": [{"name": title, "type": code} for code, title in DOCUMENTS],
        "currentPlanPayment": unpaid[0] if unpaid else None, "fullPaymentKey": loan["full_key"],
        "loanDebt": float(sum(p["amount"] for p in unpaid)),
        "loanDetails": {"amount": loan["amount"], "currency": "KZT", "fee": 0, "monthlyPayment": loan["plans"][0]["amount"],
                        "overpayment": 0, "payType": "annuity", "productType": "installment",
                        "productCode": "installment_%d" % loan["term"], "term": loan["term"]},
        "orderDetails": {"city": None, "delivery": None, "goods": [], "orderNumber": loan["order_number"],
                         "totalSum": loan["amount"]},
        "planPayments": plans, "status": "ACTIVE" if unpaid else "CLOSED",
    }


def _users_loan(req, loan_id):
    user = req.require_user()
    loan = LOANS.get(loan_id)
    if not loan or loan["user"] != user:
        raise HttpError(404, "loan not found")
    return loan


@route("POST", "_stub/installments/loan")
def make_loan(req):
    user = req.require_user()
    b = req.body or {}
    amount, term = int(b.get("amount") or 0), int(b.get("term") or 0)
    if amount <= 0 or term not in (3, 6, 12, 24):
        raise HttpError(400, "amount and a term of 3, 6, 12 or 24 months are required")
    if not b.get("partner_code"):
        raise HttpError(400, "partner_code is required")
    start = datetime.date.fromisoformat(b["contract_date"]) if b.get("contract_date") else datetime.date.today()
    part = amount // term
    loan_id = uuid.uuid4().hex[:12]
    plans = [{"key": "%s-%d" % (loan_id, i + 1), "date": _add_months(start, i + 1), "status": "PENDING",
              "amount": part if i < term - 1 else amount - part * (term - 1)} for i in range(term)]
    with LOCK:
        LOANS[loan_id] = {"id": loan_id, "user": user, "partner": b["partner_code"], "amount": amount, "term": term,
                          "order_id": int(b.get("order_id") or 0), "order_number": str(b.get("order_number") or ""),
                          "contract": "KD-" + loan_id[:6].upper(), "contract_date": start,
                          "full_key": loan_id + "-full", "plans": plans}
    return {"id": loan_id}


@route("GET", "loan-app/api/v1/loans/current-plan-payments")
def current_payments(req):
    user = req.require_user()
    with LOCK:
        loans = [l for l in LOANS.values() if l["user"] == user]
        out = []
        for loan in loans:
            current = _loan_json(loan)["currentPlanPayment"]
            if current:
                out.append({"currentPlanPayment": current, "partnerCode": loan["partner"]})
    return {"currentPlanPayments": out}


@route("GET", "loan-app/api/v1/loans")
def loans(req):
    user = req.require_user()
    partner = req.q("partnerCode")
    with LOCK:
        found = [_loan_json(l) for l in LOANS.values() if l["user"] == user and (not partner or l["partner"] == partner)]
    return {"loans": found, "currentPlanPayment": None, "planPayments": None}


@route("GET", "loan-app/api/v1/loans/order/{orderId}")
def loan_by_order(req):
    user = req.require_user()
    with LOCK:
        found = [l for l in LOANS.values() if l["user"] == user and str(l["order_id"]) == req.params["orderId"]]
        if not found:
            raise HttpError(404, "no loan for this order")
        return {"loan": _loan_json(found[-1])}


@route("GET", "loan-app/api/v1/loans/{loanId}")
def loan(req):
    with LOCK:
        return {"loan": _loan_json(_users_loan(req, req.params["loanId"]))}


@route("GET", "loan-app/api/v1/loans/{loanId}/documents/{docType}")
def document(req):
    with LOCK:
        loan = _users_loan(req, req.params["loanId"])
        title = dict(DOCUMENTS).get(req.params["docType"])
        if not title:
            raise HttpError(404, "no such document")
        html = "<html><body><h1>%s %s</h1><p>%d ₸, %d мес.</p></body></html>" % (title, loan["contract"], loan["amount"], loan["term"])
        return {"pdf": "http://%s/_stub/installments/%s/%s.pdf" % (req.headers.get("Host", "127.0.0.1"), loan["id"], req.params["docType"]),
                "html": html}


@route("GET", "_stub/installments/{loanId}/{docType}.pdf")
def document_pdf(req):
    """A loan's document as the PDF its `pdf` link names (opened outside the app, without the user's token)."""
    with LOCK:
        loan, title = LOANS.get(req.params["loanId"]), dict(DOCUMENTS).get(req.params["docType"])
        if not loan or not title:
            raise HttpError(404, "no such document")
        lines = [loan["contract"], "%d KZT, %d months" % (loan["amount"], loan["term"])]
    return Raw(instructions.document(lines, "%s %s" % (title, loan["contract"])), "application/pdf")


@route("POST", "loan-app/api/v1/payments")
def pay(req):
    user = req.require_user()
    b = req.body or {}
    key = b.get("paymentKey") or ""
    with LOCK:
        owned = [l for l in LOANS.values() if l["user"] == user and
                 (key == l["full_key"] or any(p["key"] == key and p["status"] != "PAID" for p in l["plans"]))]
        if not owned:
            raise HttpError(400, "nothing to pay for this key")
        pid = uuid.uuid4().hex[:12]
        PAYMENTS[pid] = {"user": user, "key": key, "success": b.get("successUrl"), "failure": b.get("failureUrl")}
    return {"paymentId": pid, "paymentUrl": "http://%s/_stub/installments/pay/%s" % (req.headers.get("Host", "127.0.0.1"), pid)}


@route("GET", "_stub/installments/pay/{paymentId}")
def payment_page(req):
    with LOCK:
        payment = PAYMENTS.pop(req.params["paymentId"], None)
        if not payment:
            raise HttpError(404, "payment not found")
        user = payment["user"]
        plans = [p for l in LOANS.values() if l["user"] == user for p in l["plans"]
                 if payment["key"] in (p["key"], l["full_key"]) and p["status"] != "PAID"]
        due = sum(p["amount"] for p in plans)
        if CARDS.get(user, 0) < due:
            return {"paid": False, "redirect": payment["failure"]}
        if user in CARDS:
            CARDS[user] -= due
        for p in plans:
            p["status"] = "PAID"
    return {"paid": True, "redirect": payment["success"]}


@route("POST", "_stub/installments/card")
def card(req):
    user = req.require_user()
    with LOCK:
        CARDS[user] = int((req.body or {}).get("balance") or 0)
    return {"balance": CARDS[user]}
