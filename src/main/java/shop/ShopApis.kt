package shop

/** The shop's address and services APIs (di's AppModule makes them); no caller asks them for anything. */
interface AddressApi

interface ServicesApi
