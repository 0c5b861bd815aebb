package broker.service

/** The broker's (credit offers') repository. */
interface BrokerRepository
