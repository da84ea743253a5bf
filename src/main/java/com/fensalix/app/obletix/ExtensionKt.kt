package com.fensalix.app.obletix
