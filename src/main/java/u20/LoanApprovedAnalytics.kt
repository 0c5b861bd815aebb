package u20

/**
 * The report of a client's approved credit (the offers view model's constructor takes it, the broker
 * component hands it on). Its one caller, the offers' loanApprovedEvent, is not in the build yet, so it
 * has no members so far.
 */
class LoanApprovedAnalytics
