package geocoder

/** The geocoder and street suggestions that the courier map asks: the map service (map.MapService). */
typealias GeocoderService = map.MapService
