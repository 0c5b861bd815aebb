package broker

/**
 * The partner-bank broker's loading for the main page: the older main page's view model takes it in its
 * constructor and calls none of its members.
 */
class LoadBrokerUseCase
