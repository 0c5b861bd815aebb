package phone

// The phone formatter is formatting.PhoneFormatter; this package's importers name it here.
typealias PhoneFormatter = formatting.PhoneFormatter
