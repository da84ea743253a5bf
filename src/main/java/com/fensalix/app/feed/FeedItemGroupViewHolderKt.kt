package com.fensalix.app.feed
