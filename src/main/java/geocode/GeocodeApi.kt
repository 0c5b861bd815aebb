package geocode

/** The public geocoder's API (di's AppModule makes it); no caller asks it for anything. */
interface GeocodeApi
