package com.fensalix.app.monetization.models
