/*
 * Declares an empty class with no members or behavior.
 */
package com.fensalix.app.obletix

class ObletixSessionManagerKt
