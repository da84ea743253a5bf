/*
 * Shows a five-layer overview: each layer has a row with an icon and an item count, plus a list of
 * item ids taken from the arguments. Tapping a layer goes through ObletixOverviewClickListener
 * with an index of 0 to 4. updateSelection highlights one row and tints its icon, and showLayer
 * puts an ObletixOverviewLayerFragment for that layer into the child container. The five
 * visibility flags choose which icon resource each layer shows, and they must be set before
 * updateSelection reads them. Counts come from PrefUtils per layer key and are refreshed on every
 * resume.
 */
package com.fensalix.app.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fensalix.app.R;
import com.fensalix.app.utils.PrefUtils;

import java.util.ArrayList;
import java.util.Locale;

public class ObletixOverviewFragment extends Fragment {

    /**
     * Raw ArrayLists filled from the "arg_layer_N_item_ids" string-list arguments. showLayer
     * passes one of them on to the layer fragment unchanged.
     */
    public ArrayList layer1ItemIds;
    public ArrayList layer2ItemIds;
    public ArrayList layer3ItemIds;
    public ArrayList layer4ItemIds;
    public ArrayList layer5ItemIds;

    public LinearLayout layer1Row;
    public LinearLayout layer2Row;
    public LinearLayout layer3Row;
    public LinearLayout layer4Row;
    public LinearLayout layer5Row;

    public ImageView layer1Icon;
    public ImageView layer2Icon;
    public ImageView layer3Icon;
    public ImageView layer4Icon;
    public ImageView layer5Icon;

    public TextView layer1Count;
    public TextView layer2Count;
    public TextView layer3Count;
    public TextView layer4Count;
    public TextView layer5Count;

    /**
     * Key of the layer last passed to showLayer, one of "layer1" to "layer5".
     */
    public String selectedLayer;
    /**
     * Each flag picks one of two icon resources for its layer in updateSelection, and showLayer
     * passes its negation on to the layer fragment. All five start false in onCreateView.
     */
    public boolean layer1Visible;
    public boolean layer2Visible;
    public boolean layer3Visible;
    public boolean layer4Visible;
    public boolean layer5Visible;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2131493103, container, false);
        layer1ItemIds = getArguments().getStringArrayList("arg_layer_1_item_ids");
        layer2ItemIds = getArguments().getStringArrayList("arg_layer_2_item_ids");
        layer3ItemIds = getArguments().getStringArrayList("arg_layer_3_item_ids");
        layer4ItemIds = getArguments().getStringArrayList("arg_layer_4_item_ids");
        layer5ItemIds = getArguments().getStringArrayList("arg_layer_5_item_ids");
        layer1Row = rootView.findViewById(R.id.layer_1_row);
        layer2Row = rootView.findViewById(R.id.layer_2_row);
        layer3Row = rootView.findViewById(R.id.layer_3_row);
        layer4Row = rootView.findViewById(R.id.layer_4_row);
        layer5Row = rootView.findViewById(R.id.layer_5_row);
        layer1Icon = rootView.findViewById(R.id.layer_1_icon);
        layer2Icon = rootView.findViewById(R.id.layer_2_icon);
        layer3Icon = rootView.findViewById(R.id.layer_3_icon);
        layer4Icon = rootView.findViewById(R.id.layer_4_icon);
        layer5Icon = rootView.findViewById(R.id.layer_5_icon);
        layer1Count = rootView.findViewById(R.id.layer_1_count);
        layer2Count = rootView.findViewById(R.id.layer_2_count);
        layer3Count = rootView.findViewById(R.id.layer_3_count);
        layer4Count = rootView.findViewById(R.id.layer_4_count);
        layer5Count = rootView.findViewById(R.id.layer_5_count);
        RelativeLayout layer1Tap = rootView.findViewById(R.id.layer_1_tap);
        RelativeLayout layer2Tap = rootView.findViewById(R.id.layer_2_tap);
        RelativeLayout layer3Tap = rootView.findViewById(R.id.layer_3_tap);
        RelativeLayout layer4Tap = rootView.findViewById(R.id.layer_4_tap);
        RelativeLayout layer5Tap = rootView.findViewById(R.id.layer_5_tap);
        // Indices 0 to 4 match layers 1 to 5. What a click does depends on
        // ObletixOverviewClickListener.
        layer1Tap.setOnClickListener(new ObletixOverviewClickListener(this, 0));
        layer2Tap.setOnClickListener(new ObletixOverviewClickListener(this, 1));
        layer3Tap.setOnClickListener(new ObletixOverviewClickListener(this, 2));
        layer4Tap.setOnClickListener(new ObletixOverviewClickListener(this, 3));
        layer5Tap.setOnClickListener(new ObletixOverviewClickListener(this, 4));
        layer1Visible = false;
        layer2Visible = false;
        layer3Visible = false;
        layer4Visible = false;
        layer5Visible = false;
        // This order is required: counts and selection need the views bound above, and
        // updateSelection reads the flags just reset. Layer 1 starts selected and shown.
        updateCounts();
        updateSelection("layer1");
        showLayer("layer1");
        return rootView;
    }

    /**
     * Counts can change while other screens are in front, so they are read again on each resume.
     * The selection and the shown layer stay as they were.
     */
    @Override
    public final void onResume() {
        super.onResume();
        updateCounts();
    }

    /**
     * Reads each layer's count from preferences under keys "layer1" to "layer5" and writes it into
     * the matching count view. The layout must already be inflated.
     */
    public final void updateCounts() {
        int count1 = PrefUtils.getPrefLayerCount(getActivity(), "layer1");
        int count2 = PrefUtils.getPrefLayerCount(getActivity(), "layer2");
        int count3 = PrefUtils.getPrefLayerCount(getActivity(), "layer3");
        int count4 = PrefUtils.getPrefLayerCount(getActivity(), "layer4");
        int count5 = PrefUtils.getPrefLayerCount(getActivity(), "layer5");
        // The default locale formats the digits, so for example 12 may show in another script's
        // digits on some locales.
        layer1Count.setText(String.format(Locale.getDefault(), "%1$d", count1));
        layer2Count.setText(String.format(Locale.getDefault(), "%1$d", count2));
        layer3Count.setText(String.format(Locale.getDefault(), "%1$d", count3));
        layer4Count.setText(String.format(Locale.getDefault(), "%1$d", count4));
        layer5Count.setText(String.format(Locale.getDefault(), "%1$d", count5));
    }

    /**
     * First clears the selected state of every row and count and resets every icon to its plain
     * resource for its visibility flag. It then marks the given layer's row and count as selected
     * and swaps that layer's icon for a tinted copy of the same resource.
     */
    public final void updateSelection(String layer) {
        this.layer1Row.setSelected(false);
        this.layer2Row.setSelected(false);
        this.layer3Row.setSelected(false);
        this.layer4Row.setSelected(false);
        this.layer5Row.setSelected(false);
        this.layer1Count.setSelected(false);
        this.layer2Count.setSelected(false);
        this.layer3Count.setSelected(false);
        this.layer4Count.setSelected(false);
        this.layer5Count.setSelected(false);
        if (this.layer1Visible) {
            this.layer1Icon.setImageResource(2131231289);
        } else {
            this.layer1Icon.setImageResource(2131231288);
        }
        if (this.layer2Visible) {
            this.layer2Icon.setImageResource(2131231291);
        } else {
            this.layer2Icon.setImageResource(2131231290);
        }
        if (this.layer3Visible) {
            this.layer3Icon.setImageResource(2131231293);
        } else {
            this.layer3Icon.setImageResource(2131231292);
        }
        if (this.layer4Visible) {
            this.layer4Icon.setImageResource(2131231295);
        } else {
            this.layer4Icon.setImageResource(2131231294);
        }
        if (this.layer5Visible) {
            this.layer5Icon.setImageResource(2131231297);
        } else {
            this.layer5Icon.setImageResource(2131231296);
        }
        int resId = 0;
        ImageView selectedIcon;
        // The switch picks the same resource the loop above chose, so the tinted icon matches the
        // visibility state. For example, layer 2 with layer2Visible false reuses 2131231290.
        switch (layer) {
            case "layer1":
                this.layer1Row.setSelected(true);
                this.layer1Count.setSelected(true);
                resId = this.layer1Visible ? 2131231289 : 2131231288;
                selectedIcon = this.layer1Icon;
                break;
            case "layer2":
                this.layer2Row.setSelected(true);
                this.layer2Count.setSelected(true);
                resId = this.layer2Visible ? 2131231291 : 2131231290;
                selectedIcon = this.layer2Icon;
                break;
            case "layer3":
                this.layer3Row.setSelected(true);
                this.layer3Count.setSelected(true);
                resId = this.layer3Visible ? 2131231293 : 2131231292;
                selectedIcon = this.layer3Icon;
                break;
            case "layer4":
                this.layer4Row.setSelected(true);
                this.layer4Count.setSelected(true);
                resId = this.layer4Visible ? 2131231295 : 2131231294;
                selectedIcon = this.layer4Icon;
                break;
            case "layer5":
                this.layer5Row.setSelected(true);
                this.layer5Count.setSelected(true);
                resId = this.layer5Visible ? 2131231297 : 2131231296;
                selectedIcon = this.layer5Icon;
                break;
            default:
                selectedIcon = null;
                break;
        }
        // The selected layer's icon gets a tinted copy of its drawable
        Drawable icon = requireActivity().getDrawable(resId).getConstantState().newDrawable().mutate();
        icon.setTint(requireActivity().getColor(2131099713));
        selectedIcon.setImageDrawable(icon);
    }

    /**
     * Records the layer as selected and replaces the child container with a new
     * ObletixOverviewLayerFragment. It passes the layer key, that layer's item id list and a
     * visibility flag as arguments. An unknown key passes a null id list.
     */
    public final void showLayer(String layer) {
        this.selectedLayer = layer;
        Fragment fragment = new ObletixOverviewLayerFragment();
        Bundle arguments1 = new Bundle();
        arguments1.putString("arg_layer_key", layer);
        boolean layerVisible = false;
        ArrayList layerItemIds = null;
        switch (layer) {
            case "layer1":
                layerItemIds = this.layer1ItemIds;
                layerVisible = this.layer1Visible;
                break;
            case "layer2":
                layerItemIds = this.layer2ItemIds;
                layerVisible = this.layer2Visible;
                break;
            case "layer3":
                layerItemIds = this.layer3ItemIds;
                layerVisible = this.layer3Visible;
                break;
            case "layer4":
                layerItemIds = this.layer4ItemIds;
                layerVisible = this.layer4Visible;
                break;
            case "layer5":
                layerItemIds = this.layer5ItemIds;
                layerVisible = this.layer5Visible;
                break;
        }
        // The flag sent is the negation of the stored one. At startup layer1Visible is false, so
        // the layer fragment receives true.
        layerVisible = !layerVisible;
        arguments1.putStringArrayList("arg_item_ids", layerItemIds);
        arguments1.putBoolean("arg_layer_visible", layerVisible);
        fragment.setArguments(arguments1);
        // The child fragment manager ties the layer fragment to this fragment's lifecycle. replace
        // removes the previous layer fragment, which uses the same tag.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.layer_fragment_container, fragment, "OverviewLayerFragment");
        transaction.commit();
    }
}
