package com.fensalix.app.activities
