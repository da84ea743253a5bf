package com.fensalix.app.repositories;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import com.fensalix.app.singleItem.SingleItemRepository;
import com.fensalix.app.utils.ParseUtils;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.BranchShortLinkBuilder;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a share link synchronously on the calling thread. variant only decides which repository
 * type is expected.
 */
public final class BranchShareLinkCallable implements Callable {
    public final int variant;
    public final Context context;
    public final String description;
    public final String imageUrl;
    public final String layerKey;
    public final String objectId;
    public final Object repository;
    public final String title;

    public BranchShareLinkCallable(Object obj, ContextWrapper contextWrapper, String str, String str2, String str3, String str4, String str5, int i) {
        this.variant = i;
        this.repository = obj;
        this.context = contextWrapper;
        this.objectId = str;
        this.layerKey = str2;
        this.title = str3;
        this.description = str4;
        this.imageUrl = str5;
    }

    @Override
    public final Object call() {
        // repository must be non-null and match the variant: a PrivateMessageRepository for 0, a
        // SingleItemRepository otherwise. A mismatch throws ClassCastException.
        if (this.variant == 0) {
            ((PrivateMessageRepository) this.repository).getClass();
        } else {
            ((SingleItemRepository) this.repository).getClass();
        }

        ContentMetadata metadata = new ContentMetadata();
        // layerNumber is derived from layerKey, so both must belong to the same item.
        metadata.a("type", Integer.toString(21));
        metadata.a("isBranchLink", "true");
        metadata.a("objectId", this.objectId);
        metadata.a("layerNumber", Integer.toString(ParseUtils.getLayerNumberForLayerKey(this.layerKey)));

        BranchUniversalObject canonicalIdentifier = new BranchUniversalObject();
        canonicalIdentifier.y = this.title;
        String description = this.description;
        canonicalIdentifier.z = description;
        canonicalIdentifier.A = this.imageUrl;
        canonicalIdentifier.C = BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC;
        canonicalIdentifier.B = metadata;

        // The description's words double as keywords
        ArrayList<String> keywords = canonicalIdentifier.D;
        if (description != null) {
            // Splitting on a single space turns runs of spaces into empty keywords: "red  coat"
            // gives ["red", "", "coat"].
            String[] split = description.split(" ");
            keywords.addAll(new ArrayList(Arrays.asList(split)));
        }

        Context context = this.context;
        canonicalIdentifier.c(context);

        LinkProperties linkProperties = new LinkProperties();
        linkProperties.s = "Sharing";
        linkProperties.D = "Share Item";

        ArrayList<String> tags = linkProperties.e;
        tags.add("android");

        BranchShortLinkBuilder branchShortLinkBuilder = new BranchShortLinkBuilder(context);
        if (tags != null) {
            branchShortLinkBuilder.b(tags);
        }
        String string2 = linkProperties.s;
        if (string2 != null) {
            branchShortLinkBuilder.j(string2);
        }
        string2 = linkProperties.y;
        if (string2 != null) {
            branchShortLinkBuilder.e(string2);
        }
        string2 = linkProperties.C;
        if (string2 != null) {
            branchShortLinkBuilder.g(string2);
        }
        string2 = linkProperties.z;
        if (string2 != null) {
            branchShortLinkBuilder.k(string2);
        }
        string2 = linkProperties.D;
        if (string2 != null) {
            branchShortLinkBuilder.f(string2);
        }
        int n2 = linkProperties.A;
        if (n2 > 0) {
            branchShortLinkBuilder.i(n2);
        }
        // Null or empty strings are skipped, so no "$" key is sent with a blank value.
        String string3 = canonicalIdentifier.y;
        if (!TextUtils.isEmpty((CharSequence)string3)) {
            branchShortLinkBuilder.a(string3, "$og_title");
        }
        string3 = canonicalIdentifier.e;
        if (!TextUtils.isEmpty((CharSequence)string3)) {
            branchShortLinkBuilder.a(string3, "$canonical_identifier");
        }
        string3 = canonicalIdentifier.s;
        if (!TextUtils.isEmpty((CharSequence)string3)) {
            branchShortLinkBuilder.a(string3, "$canonical_url");
        }
        JSONArray jSONArray = new JSONArray();
        for (String keyword : keywords) {
            jSONArray.put(keyword);
        }
        // With a null description the keyword list stays empty and "$keywords" is omitted.
        if (jSONArray.length() > 0) {
            branchShortLinkBuilder.a(jSONArray, "$keywords");
        }
        string2 = canonicalIdentifier.z;
        if (!TextUtils.isEmpty((CharSequence)string2)) {
            branchShortLinkBuilder.a(string2, "$og_description");
        }
        string3 = canonicalIdentifier.A;
        if (!TextUtils.isEmpty((CharSequence)string3)) {
            branchShortLinkBuilder.a(string3, "$og_image_url");
        }
        // An expiry is sent only when the value is positive; 0 means none.
        if (canonicalIdentifier.E > 0L) {
            branchShortLinkBuilder.a("" + canonicalIdentifier.E, "$exp_date");
        }
        // This is always "true" here, because C was set to PUBLIC above.
        branchShortLinkBuilder.a(new StringBuilder("").append(canonicalIdentifier.C == BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC).toString(), "$publicly_indexable");
        JSONObject metadataJson = canonicalIdentifier.B.b();
        try {
            // A JSONException stops copying the remaining metadata keys, but the link is still
            // built with what was added.
            Iterator<String> iterator = metadataJson.keys();
            while (iterator.hasNext()) {
                string3 = iterator.next();
                branchShortLinkBuilder.a(metadataJson.get(string3), string3);
            }
        }
        catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        // Control params are added last, after the metadata keys.
        HashMap controlParams = linkProperties.B;
        for (String string4 : (Set<String>) controlParams.keySet()) {
            branchShortLinkBuilder.a(controlParams.get(string4), string4);
        }
        return branchShortLinkBuilder.d();
    }
}
