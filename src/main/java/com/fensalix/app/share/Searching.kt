package com.fensalix.app.share

/**
 * Where the share screen's user search stands: DEFAULT (no search bar), LAUNCHED (bar shown, no
 * query yet), SEARCHING (a query is running) and DONE (its results are shown).
 */
enum class Searching { DEFAULT, LAUNCHED, SEARCHING, DONE }
