package app.mapping
