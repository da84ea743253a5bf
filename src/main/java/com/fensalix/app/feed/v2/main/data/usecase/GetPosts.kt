/*
 * Declares GetPosts as a class with no body, members or behavior.
 */
package com.fensalix.app.feed.v2.main.data.usecase

class GetPosts
