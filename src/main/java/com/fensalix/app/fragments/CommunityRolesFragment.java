/*
 * Shows a fixed list of five community roles in a RecyclerView and requires the hosting context to
 * implement CommunityRolesFragmentListener. On the first view creation it builds the role items, a
 * staggered slide-and-fade layout animation and a CommunityRolesAdapter, and keeps that adapter in
 * a field. When the view is recreated, the same adapter is reattached without rebuilding or
 * animating. The list decoration is added only once the entry animation ends, or at once when the
 * adapter is reused. The adapter gets references back to the list and to this fragment.
 */
package com.fensalix.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.adapters.CommunityRolesAdapter;
import com.fensalix.app.decorations.StandardListDecoration;
import com.fensalix.app.pojos.CommunityRoleItem;

import java.util.ArrayList;

public class CommunityRolesFragment extends Fragment implements CommunityRolesAdapter.CommunityRolesAdapterListener {

    public interface CommunityRolesFragmentListener {
        void onRoleSelected(CommunityRoleItem item);
    }

    /**
     * Set in onAttach from the hosting context. It is null until the fragment is attached.
     */
    public CommunityRolesFragmentListener listener;
    public CommunityRolesAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails for any host that does not implement the listener, and the rethrown
        // exception names that host in its message.
        try {
            listener = (CommunityRolesFragmentListener)context ;
        } catch (ClassCastException ex) {
            throw new ClassCastException(context.toString() + " must implement UserRolesFragmentListener");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131493106, container, false);
        this.recyclerView = view.findViewById(2131296924);
        requireContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        this.recyclerView.setLayoutManager(layoutManager);
        // The adapter field outlives the view. After the view is recreated, the existing adapter
        // and its items are put on the new list with no entry animation, so the decoration is
        // added right away.
        if (this.adapter != null) {
            this.recyclerView.setAdapter(this.adapter);
            recyclerView.addItemDecoration(new StandardListDecoration(requireContext()));
            return view;
        } else {
            // Build the fixed list of community roles
            ArrayList<CommunityRoleItem> items = new ArrayList<>();
            // Each item carries a roleId, a drawable id in canInvite and string ids in canPost
            // and, for some roles, in canModerate. Roles 1, 4 and 5 also get a link in name.
            CommunityRoleItem superCreatorRoleItem = new CommunityRoleItem();
            superCreatorRoleItem.roleId = 1;
            superCreatorRoleItem.canInvite = 2131231358;
            superCreatorRoleItem.canPost = 2131886441;
            superCreatorRoleItem.name = "https://www.fashionapp.example/super-creators";
            CommunityRoleItem moderatorRoleItem = new CommunityRoleItem();
            moderatorRoleItem.roleId = 2;
            moderatorRoleItem.canInvite = 2131231402;
            moderatorRoleItem.canPost = 2131886450;
            moderatorRoleItem.canModerate = 2131886449;
            CommunityRoleItem memberRoleItem = new CommunityRoleItem();
            memberRoleItem.roleId = 3;
            memberRoleItem.canInvite = 2131231362;
            memberRoleItem.canPost = 2131886448;
            memberRoleItem.canModerate = 2131886447;
            CommunityRoleItem ambassadorRoleItem = new CommunityRoleItem();
            ambassadorRoleItem.roleId = 4;
            ambassadorRoleItem.canInvite = 2131231050;
            ambassadorRoleItem.canPost = 2131886439;
            ambassadorRoleItem.canModerate = 2131886438;
            ambassadorRoleItem.name = "https://www.fashionapp.example/ambassador";
            CommunityRoleItem mentorRoleItem = new CommunityRoleItem();
            mentorRoleItem.roleId = 5;
            mentorRoleItem.canInvite = 2131231249;
            mentorRoleItem.canPost = 2131886440;
            mentorRoleItem.name = "https://www.fashionapp.example/mentor";
            // The display order (roleIds 1, 4, 5, 2, 3) differs from roleId order, so list
            // position cannot be used as the roleId.
            items.add(superCreatorRoleItem);
            items.add(ambassadorRoleItem);
            items.add(mentorRoleItem);
            items.add(moderatorRoleItem);
            items.add(memberRoleItem);
            // Each row fades from alpha 0 to 1 over 350 ms and keeps the final alpha. At the same
            // time it slides up from 500 px below its place to its place over 350 ms.
            AnimationSet set = new AnimationSet(true);
            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(350);
            animation.setFillAfter(true);
            set.addAnimation(animation);
            animation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f,
                                               Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 500.0f,
                                               Animation.ABSOLUTE, 0.0f);
            animation.setInterpolator(new DecelerateInterpolator(4.0f));
            animation.setDuration(350);
            set.addAnimation(animation);
            // A delay of 0.1 starts each row 10% of the 350 ms duration after the previous one, so
            // with five rows the last one starts 140 ms after the first.
            LayoutAnimationController controller = new LayoutAnimationController(set, 0.1f);
            this.recyclerView.setLayoutAnimation(controller);
            this.recyclerView.setLayoutAnimationListener(new Animation.AnimationListener() {

                public void onAnimationStart(Animation animation) {
                }

                // Adding the decoration only after the animation keeps dividers from being drawn
                // while the rows are still sliding into place.
                public void onAnimationEnd(Animation animation) {
                    recyclerView.addItemDecoration(new StandardListDecoration(requireContext()));
                }

                public void onAnimationRepeat(Animation animation) {
                }
            });
            requireContext();
            // The adapter keeps the item list, the list view and this fragment as its listener
            // owner. It is stored in the field so later view recreations reuse it.
            CommunityRolesAdapter rolesAdapter = new CommunityRolesAdapter();
            rolesAdapter.items = items;
            rolesAdapter.recyclerView = this.recyclerView;
            rolesAdapter.fragment = this;
            this.adapter = rolesAdapter;
            this.recyclerView.setAdapter(this.adapter);
        }
        return view;
    }
}
