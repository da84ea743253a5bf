/*
 * Builds a Branch share link for one object on a background thread. call() fills custom metadata
 * with a type, a link flag, the object id and the layer number derived from layerKey. It wraps the
 * title, description and image in a public BranchUniversalObject, lists it for search and returns
 * the short URL. The repository is only type-checked against variant, and every input is fixed in
 * the constructor, so one instance yields one link.
 */
package com.fensalix.app.repositories;

import android.content.Context;
import android.content.ContextWrapper;

import com.fensalix.app.singleItem.SingleItemRepository;
import com.fensalix.app.utils.ParseUtils;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;


public final class BranchShareLinkCallable implements Callable {
    public final int variant;
    public final Context context;
    public final String description;
    public final String imageUrl;
    public final String layerKey;
    public final String objectId;
    public final Object repository;
    public final String title;

    public BranchShareLinkCallable(Object repository, ContextWrapper context, String objectId, String layerKey, String title, String description, String imageUrl, int variant) {
        this.variant = variant;
        this.repository = repository;
        this.context = context;
        this.objectId = objectId;
        this.layerKey = layerKey;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
    }

    @Override
    public final Object call() {
        // Variant 0 expects a PrivateMessageRepository and any other value expects a
        // SingleItemRepository. The cast throws ClassCastException on a mismatch and getClass
        // throws NullPointerException on null, so a wrong pairing fails before any link work
        // starts.
        if (this.variant == 0) {
            ((PrivateMessageRepository) this.repository).getClass();
        } else {
            ((SingleItemRepository) this.repository).getClass();
        }

        ContentMetadata metadata = new ContentMetadata();
        metadata.addCustomMetadata("type", Integer.toString(21));
        metadata.addCustomMetadata("isBranchLink", "true");
        metadata.addCustomMetadata("objectId", this.objectId);
        // The layer key is sent as its layer number rather than as the key itself, and the type
        // value is stored as the string "21".
        metadata.addCustomMetadata("layerNumber", Integer.toString(ParseUtils.getLayerNumberForLayerKey(this.layerKey)));

        String description = this.description;
        BranchUniversalObject canonicalIdentifier = new BranchUniversalObject()
                .setTitle(this.title)
                .setContentDescription(description)
                .setContentImageUrl(this.imageUrl)
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .setContentMetadata(metadata);

        // The description's words double as keywords
        if (description != null) {
            // Splitting on single spaces turns "red wool coat" into three keywords, while two
            // spaces in a row add an empty string between words.
            String[] split = description.split(" ");
            canonicalIdentifier.addKeyWords(new ArrayList<>(Arrays.asList(split)));
        }

        canonicalIdentifier.listOnGoogleSearch(this.context);

        LinkProperties linkProperties = new LinkProperties()
                .setChannel("Sharing")
                .setFeature("Share Item")
                .addTag("android");

        // getShortUrl blocks until the link is made, so call() runs off the main thread.
        return canonicalIdentifier.getShortUrl(this.context, linkProperties);
    }
}
