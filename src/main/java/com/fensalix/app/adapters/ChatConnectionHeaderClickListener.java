/*
 * Sends a click on a chat connection header to another screen, using the fragment held by the
 * adapter both to build the Intent from its activity and to start it, with kind, fixed at
 * construction, choosing the target.
 */
package com.fensalix.app.adapters;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fensalix.app.activities.ChatRequestsActivity;
import com.fensalix.app.activities.FashionMatchActivity;

/**
 * Kinds 0 and 1 both open FashionMatchActivity. Any other kind opens ChatRequestsActivity.
 */
public final class ChatConnectionHeaderClickListener implements View.OnClickListener {
    /**
     * The fragment is read from the adapter on each click rather than stored here, so the
     * adapter's value at click time is used.
     */
    public final ChatConnectionAdapter adapter;

    public final int kind;

    public ChatConnectionHeaderClickListener(ChatConnectionAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View listener) {
        switch (kind) {
            case 0: {
                Fragment fragment = adapter.fragment;
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when the click arrives.
                fragment.startActivity(new Intent(fragment.requireActivity(), FashionMatchActivity.class));
                break;
            }
            case 1: {
                // Same steps as kind 0, and a detached fragment fails here the same way.
                Fragment fragment = adapter.fragment;
                fragment.startActivity(new Intent(fragment.requireActivity(), FashionMatchActivity.class));
                break;
            }
            default: {
                Fragment fragment = adapter.fragment;
                fragment.startActivity(new Intent(fragment.requireActivity(), ChatRequestsActivity.class));
                break;
            }
        }
    }
}
