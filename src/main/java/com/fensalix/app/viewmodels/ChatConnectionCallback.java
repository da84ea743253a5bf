/*
 * Sends a repository result to one of two static handlers on ChatConnectionViewModel, chosen by
 * the kind fixed at construction. Kind 0 goes to onNewerConnectionsLoaded, and any other value
 * goes to onChatConnectionFetched.
 */
package com.fensalix.app.viewmodels;

import com.fensalix.app.Resource;
import com.fensalix.app.repositories.RepositoryCallback;

public final class ChatConnectionCallback implements RepositoryCallback {
  public final int kind;
  public final ChatConnectionViewModel model;

  public ChatConnectionCallback(ChatConnectionViewModel chatConnectionViewModel, int kind) {
    this.kind = kind;
    this.model = chatConnectionViewModel;
  }

  @Override // com.fensalix.app.repositories.RepositoryCallback
  public final void onResult(Resource resource) {
    switch (this.kind) {
      case 0:
        ChatConnectionViewModel.onNewerConnectionsLoaded(this.model, resource);
        return;
      // Every kind other than 0, negative values included, lands here.
      default:
        ChatConnectionViewModel.onChatConnectionFetched(this.model, resource);
        return;
    }
  }
}
