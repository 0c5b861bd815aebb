package broker

/**
 * The partner-bank broker's loading for the main page: the older main page's view model takes it in its
 * constructor.
 */
class LoadBrokerUseCase
