package com.fensalix.app.adapters
