package banks

import sync.data.ItemRepository

/**
 * The banks whose statements the broker accepts, from the statement repository.
 */
class GetBanksListUseCase(val repository: ItemRepository)
