package finance.repository.holders

import finance.repository.FinRepository

// Holds the FinRepository instance
class InstallmentRepoHolderA(
    val repository: FinRepository
)
