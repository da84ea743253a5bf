package com.fensalix.app
