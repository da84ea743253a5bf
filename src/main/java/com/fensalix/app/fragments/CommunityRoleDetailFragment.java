/*
 * Builds the detail view for one community role from the CommunityRoleItem passed under
 * "arg_role". The role's canInvite value is used as the icon's drawable resource and a nonzero
 * canModerate as the text resource, and only role 4 gets a visible button.
 */
package com.fensalix.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fensalix.app.R;
import com.fensalix.app.pojos.CommunityRoleItem;

public class CommunityRoleDetailFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131493105, container, false);
        ImageView iconView = view.findViewById(R.id.icon_role);
        TextView textCanPost = view.findViewById(R.id.text_can_post);
        Button button = view.findViewById(R.id.button);
        CommunityRoleItem roleItem = getArguments().getParcelable("arg_role");
        // Only roleId 4 shows the button. Its click goes to FragmentActionClickListener with
        // action code 1 and this fragment, and every other role removes the button from layout
        // with GONE.
        if (roleItem.roleId == 4) {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new FragmentActionClickListener(1, this));
        } else {
            button.setVisibility(View.GONE);
        }
        // Zero means no text resource was given, so the layout's own text stays.
        // CommunityRolesFragment never sets canModerate for roles 1 and 5.
        if (roleItem.canModerate != 0) {
            textCanPost.setText(roleItem.canModerate);
        }
        iconView.setImageResource(roleItem.canInvite);
        return view;
    }
}
