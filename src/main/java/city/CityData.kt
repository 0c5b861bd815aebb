package city

// The selected-city state lives in selection; this package's importers name it here.
typealias CityData = selection.CityData
