package com.fensalix.app.challenges.models
