package com.fensalix.app.share
