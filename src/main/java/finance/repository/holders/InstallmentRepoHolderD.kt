package finance.repository.holders

import finance.repository.FinRepository

// Holds the FinRepository instance
class InstallmentRepoHolderD(
    val repository: FinRepository
)
