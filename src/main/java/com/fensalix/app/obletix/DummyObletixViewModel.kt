/*
 * Empty ViewModel that has no state or behaviour of its own.
 */
package com.fensalix.app.obletix

import androidx.lifecycle.ViewModel

class DummyObletixViewModel : ViewModel() {}
