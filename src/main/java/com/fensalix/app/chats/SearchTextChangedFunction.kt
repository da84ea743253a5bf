/*
 * Passes each result list unchanged to the view model's handleUserSearchResult.
 */
package com.fensalix.app.chats

class SearchTextChangedFunction(private val viewModel: CreateChatViewModel) : (List<out Any?>) -> Unit {
    
    override fun invoke(list: List<out Any?>) {
        viewModel.handleUserSearchResult(list)
    }
}
