// Stands in for Amplitude's identity module (com.amplitude:analytics-core, not served here): the type
// the analytics-android client's configuration names.
package com.amplitude.id

interface IdentityStorageProvider
