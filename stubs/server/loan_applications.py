"""Stands in for the loan service's installment applications (loan-app/api/v1/applications):
GET loan-app/api/v1/applications/active answers the signed-in user's applications still waiting
for their contract, as ElneDorApplicationResponse.

An order placed with the store's installments (payment airba_pay_credit, checkout.py) is its
application, approved for the order's total over the credit's term (payment.credit.duration,
else 12 months) and waiting until the order leaves order_created (the contract is signed at the
store or the order is cancelled). The order's number is the application's orderDetails.orderNumber.
"""
from server import route
import checkout


def _application(order):
    payment = order.get("payment") or {}
    total = int(float(order["calculation"]["grand_total"]))
    term = int((payment.get("credit") or {}).get("duration") or 12)
    return {"id": "app-" + order["order_id"], "status": "APPROVED",
            "loanDetails": {"amount": total, "currency": "KZT", "fee": 0, "monthlyPayment": -(-total // term),
                            "overpayment": 0, "payType": "annuity", "productType": "installment",
                            "productCode": "installment_%d" % term, "term": term},
            "orderDetails": {"city": order.get("city_id"), "delivery": None, "goods": None,
                             "orderNumber": order["order_id"], "totalSum": total}}


@route("GET", "loan-app/api/v1/applications/active")
def active_applications(req):
    req.require_user()
    orders = [checkout.ORDERS[i] for i in reversed(req.state.get("orders", [])) if i in checkout.ORDERS]
    return {"applications": [_application(o) for o in orders
                             if (o.get("payment") or {}).get("type") == "airba_pay_credit" and o["status"] == "order_created"]}
