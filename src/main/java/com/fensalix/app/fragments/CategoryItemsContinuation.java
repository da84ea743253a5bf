/*
 * Builds the Quick Add category list for a QuickAddCategoryFragment and hands it to the fragment's
 * adapter. As a Bolts continuation it reads the results of the first two entries of the captured
 * tasks list, not the task passed to then: subtype objects from the first, unlockable content from
 * the second. The list is a fixed block of entries, then one entry per subtype, with content
 * entries spliced in right after the fixed block. After the adapter refreshes, a pending
 * arg_object_id argument becomes one simulated item click; otherwise a DeferredAction is
 * scheduled.
 */
package com.fensalix.app.fragments;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import bolts.Continuation;
import bolts.Task;

import com.fensalix.app.App;
import com.fensalix.app.R;
import com.fensalix.app.adapters.QuickAddCategoryAdapter;
import com.fensalix.app.fragments.base.AbsQuickAddCategoryFragment;
import com.fensalix.app.pojos.QuickAddCategoryBaseItem;
import com.fensalix.app.pojos.QuickAddCategoryHeaderItem;
import com.fensalix.app.pojos.QuickAddCategoryItem;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The layer key picks the titles and is stamped into every item's shopId; the gender picks which
 * subtype image is used.
 */
public final class CategoryItemsContinuation implements Continuation {
    public final String gender;
    public final String layer;
    public final ArrayList tasks;
    public final QuickAddCategoryFragment fragment;

    public CategoryItemsContinuation(QuickAddCategoryFragment fragment, ArrayList tasks, String layer, String gender) {
        this.fragment = fragment;
        this.tasks = tasks;
        this.layer = layer;
        this.gender = gender;
    }

    @Override
    public final Object then(Task task) {
        // getString would throw on a detached fragment and there is no screen to update, so the
        // result is dropped.
        if (!this.fragment.isAdded()) {
            return null;
        }
        // Without subtypes nothing is listed: the empty view is shown and the adapter keeps its
        // old items. A failed second task alone is tolerated further down.
        if (((Task)this.tasks.get(0)).isFaulted()) {
            ((Task)this.tasks.get(0)).getError();
            this.fragment.emptyView.setVisibility(View.VISIBLE);
            return null;
        }

        String title = null;
        String title2 = null;
        ArrayList items = new ArrayList();

        String currentLayer = this.layer;
        // Only layer1 to layer5 set titles; any other layer leaves title and title2 null, so the
        // create and wardrobe entries get null names.
        switch (currentLayer) {
            case "layer1": {
                title = this.fragment.getString(R.string.quick_add_title_upper);
                title2 = this.fragment.getString(R.string.quick_add_title_create_item_my_user_items_upper);
            }
            break;
            case "layer2": {
                title = this.fragment.getString(R.string.quick_add_title_Lower_Body_upper);
                title2 = this.fragment.getString(R.string.quick_add_title_create_item_my_user_items_Lower_Body_upper);
            }
            break;
            case "layer3": {
                title = this.fragment.getString(R.string.quick_add_title_shoes_upper);
                title2 = this.fragment.getString(R.string.quick_add_title_create_item_my_user_items_shoes_upper);
            }
            break;
            case "layer4": {
                title = this.fragment.getString(R.string.quick_add_title_accessories_upper);
                title2 = this.fragment.getString(R.string.quick_add_title_create_item_my_user_items_accessories_upper);
            }
            break;
            case "layer5": {
                title = this.fragment.getString(R.string.quick_add_title_picture_upper);
                title2 = this.fragment.getString(R.string.quick_add_title_create_item_my_user_items_picture_upper);
            }
            break;
        }

        // Fixed entries reuse the item fields: imageUrl holds a plain label and shopName a
        // drawable resource id as a decimal string, while subtype and content entries put an image
        // URL in shopName.
        if (!this.fragment.isChallenge) {
            QuickAddCategoryItem createItem = new QuickAddCategoryItem();
            createItem.id = "create_item";
            createItem.name = title;
            createItem.imageUrl = "Create item";
            createItem.shopName = Integer.toString(R.drawable.icon_plus);
            createItem.shopId = this.layer;
            items.add(createItem);
        }

        // Headers are QuickAddCategoryHeaderItem, not QuickAddCategoryItem, so the arg_object_id
        // lookup below skips them.
        items.add(new QuickAddCategoryHeaderItem(this.fragment.getString(R.string.form_user)));

        QuickAddCategoryItem myUserItem = new QuickAddCategoryItem();
        myUserItem.id = "my_user_items";
        myUserItem.name = title2;
        myUserItem.imageUrl = "My wardrobe";
        myUserItem.shopName = Integer.toString(R.drawable.icon_hanger);
        myUserItem.shopId = this.layer;
        items.add(myUserItem);

        QuickAddCategoryItem collectionItem = new QuickAddCategoryItem();
        collectionItem.id = "collections";
        collectionItem.name = this.fragment.getString(R.string.quick_add_title_collections);
        collectionItem.imageUrl = "collections";
        collectionItem.shopName = Integer.toString(R.drawable.icon_collections);
        collectionItem.shopId = this.layer;
        items.add(collectionItem);

        items.add(new QuickAddCategoryHeaderItem(this.fragment.getString(R.string.form_look)));

        QuickAddCategoryItem justInItem = new QuickAddCategoryItem();
        justInItem.id = "just_in";
        justInItem.name = this.fragment.getString(R.string.quick_add_title_new);
        justInItem.shopId = this.layer;
        justInItem.imageUrl = "Jetzt neu";
        // Only the de locale gets its own just-in icon; every other locale, es included, uses the
        // default one.
        if (App.LOCALE.equals("de")) {
            justInItem.shopName = Integer.toString(R.drawable.icon_just_in_de);
        } else {
            justInItem.shopName = Integer.toString(R.drawable.icon_just_in);
        }
        items.add(justInItem);

        QuickAddCategoryItem lookItem = new QuickAddCategoryItem();
        lookItem.id = "user_items";
        lookItem.name = this.fragment.getString(R.string.quick_add_title_tagged_users);
        lookItem.shopId = this.layer;
        lookItem.imageUrl = "User items";
        lookItem.shopName = Integer.toString(R.drawable.icon_user_look);
        items.add(lookItem);

        // Subtypes follow the fixed block in the order the first task returned them; sortKey is
        // filled but nothing is sorted here.
        List<ParseObject> subtypes = (List<ParseObject>) ((Task)this.tasks.get(0)).getResult();
        for (int i = 0; i < subtypes.size(); ++i) {
            ParseObject subtype = subtypes.get(i);
            String name;
            String sortKey;

            // Name and sortKey come from the same localized column: name_de for de, name_es for
            // es, name otherwise. imageUrl below always takes name_de, whatever the locale.
            if (App.LOCALE.equals("de")) {
                name = subtype.getString("name_de");
                sortKey = subtype.getString("name_de");
            } else if (App.LOCALE.equals("es")) {
                name = subtype.getString("name_es");
                sortKey = subtype.getString("name_es");
            } else {
                name = subtype.getString("name");
                sortKey = subtype.getString("name");
            }

            QuickAddCategoryItem item = new QuickAddCategoryItem();
            item.id = subtype.getObjectId();
            item.name = name;
            item.sortKey = sortKey;
            item.imageUrl = subtype.getString("name_de");

            // Only the exact string Man selects image_men; a null or any other gender uses image.
            // If the chosen file is absent, shopName stays unset.
            if (this.gender != null && this.gender.equals("Man")) {
                if (subtype.getParseFile("image_men") != null) {
                    item.shopName = subtype.getParseFile("image_men").getUrl();
                }
            } else {
                if (subtype.getParseFile("image") != null) {
                    item.shopName = subtype.getParseFile("image").getUrl();
                }
            }

            item.shopId = this.layer;
            // ParseObject.getBoolean gives false for a missing has_subtype, so such subtypes are
            // disabled.
            item.enabled = subtype.getBoolean("has_subtype");
            items.add(item);
        }

        // A failed second task only means no content entries; the list is still published.
        if (!((Task)this.tasks.get(1)).isFaulted()) {
            List contents = (List) ((Task)this.tasks.get(1)).getResult();
            if (contents.size() > 0) {
                ArrayList extraItems = new ArrayList();
                for (int i = 0; i < contents.size(); ++i) {
                    ParseObject unlockableContent = (ParseObject) contents.get(i);
                    QuickAddCategoryItem item = new QuickAddCategoryItem();
                    // bundle_content becomes id bundle, unlockable_content becomes special, and
                    // any other type becomes shop.
                    if ((unlockableContent).getString("type").equals("bundle_content")) {
                        item.id = "bundle";
                    } else if ((unlockableContent).getString("type").equals("unlockable_content")) {
                        item.id = "special";
                    } else {
                        item.id = "shop";
                    }

                    item.name = unlockableContent.getString("name");
                    item.imageUrl = unlockableContent.getString("name");
                    // size carries the description, color the content's own object id, and brand
                    // the object id of its linked shop when one is set.
                    item.size = unlockableContent.getString("description");
                    if (unlockableContent.getParseFile("icon_image") != null) {
                        item.shopName = unlockableContent.getParseFile("icon_image").getUrl();
                    }

                    item.shopId = this.layer;
                    item.color = unlockableContent.getObjectId();
                    if (unlockableContent.getParseObject("shop") != null) {
                        item.brand = unlockableContent.getParseObject("shop").getObjectId();
                    }
                    // Shops are pushed to the front, others appended: contents [shopA, special1,
                    // shopB] give [shopB, shopA, special1].
                    if (item.id.equals("shop")) {
                        extraItems.add(0, item);
                    } else {
                        extraItems.add(item);
                    }
                }
                // Index 7 is the slot right after the seven fixed entries (create, header,
                // wardrobe, collections, header, just in, user looks). In challenge mode there are
                // six, so the slot is index 6.
                items.addAll(this.fragment.isChallenge ? 6 : 7, extraItems);
            }
        }

        QuickAddCategoryAdapter adapter = fragment.adapter;
        items.size();
        // The adapter's list is replaced wholesale and fully refreshed, so the earlier list is
        // dropped.
        adapter.items = items;
        adapter.notifyDataSetChanged();

        // getArguments must be non-null here. The first entry whose id matches posts one
        // OnItemClickEvent as if tapped; no event is posted when nothing matches.
        if (fragment.getArguments().getString("arg_object_id", null) != null) {
            String itemId = fragment.getArguments().getString("arg_object_id");
            for (QuickAddCategoryBaseItem item : (ArrayList<QuickAddCategoryBaseItem>) fragment.adapter.items) {
                if (item instanceof QuickAddCategoryItem) {
                    QuickAddCategoryItem categoryItem = (QuickAddCategoryItem) item;
                    final String objectId = categoryItem.id;
                    if (objectId != null && objectId.equals(itemId)) {
                        EventBus.getDefault().post(new AbsQuickAddCategoryFragment.OnItemClickEvent(categoryItem, null));
                        break;
                    }
                }
            }
            // Removing the argument makes a later run of then on this fragment skip the simulated
            // click and schedule the deferred action instead.
            if (fragment.getArguments() != null && fragment.getArguments().containsKey("arg_object_id")) {
                fragment.getArguments().remove("arg_object_id");
            }
        } else {
            // Without a preselected id, DeferredAction in mode 1 runs 500 ms later on the looper
            // of the calling thread.
            new Handler(Looper.myLooper()).postDelayed(
                new DeferredAction(1, fragment), 500);
        }
        return null;
    }
}
