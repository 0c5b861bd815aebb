package addressmap

import app.ui.address.EditAddressTextWatcher

/** The map address screen's text watcher under its obfuscated name. */
typealias AddressTextWatcher = EditAddressTextWatcher
