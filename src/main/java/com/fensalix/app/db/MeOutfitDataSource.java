/*
 * Loads one saved outfit from the me_outfit table and links it to its layer items. A row flagged
 * as a contest outfit becomes a ChallengeOutfit built from the vote, rank and contest columns, and
 * its owner is resolved at the end. Any other row becomes a plain MeOutfitItem. Layer ids are
 * resolved in a single QuickAddDataSource lookup after the cursor is closed.
 */
package com.fensalix.app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fensalix.app.App;
import com.fensalix.app.challenges.models.ChallengeOutfit;
import com.fensalix.app.pojos.MeOutfitItem;
import com.fensalix.app.pojos.QuickAddItemItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 *
 * Me Outfits data source
 *
 */
public class MeOutfitDataSource {

    public final Context context;
    /**
     * Writable handle from the shared DatabaseHandler singleton.
     */
    public final SQLiteDatabase database;

    public MeOutfitDataSource(App context) {
        DatabaseHandler h = DatabaseHandler.getInstance(context);
        this.context = context;
        this.database = h.getWritableDatabase();
    }

    /**
     * Load MeOutfitItem from database
     *
     * @param id Id of the MeOutfitItem to be loaded
     * @return MeOutfitItem, or null if none is stored under the id
     */
    public final MeOutfitItem loadMeOutfit(String id) {
        // Looks up by id and reads only the first row the cursor returns.
        Cursor cursor = database.query("me_outfit", null, "id=?", new String[]{id}, null, null, null);
        if (cursor.moveToFirst()) {
            MeOutfitItem e;
            String meOutfitId = cursor.getString(cursor.getColumnIndexOrThrow("id"));
            Date createdAt = new Date(cursor.getLong(cursor.getColumnIndexOrThrow("created_at")));
            String imageUrl = cursor.getString(cursor.getColumnIndexOrThrow("image_url"));
            String thumbnailUrl = cursor.getString(cursor.getColumnIndexOrThrow("thumbnail_url"));
            String layer1Id = cursor.getString(cursor.getColumnIndexOrThrow("layer_1_id"));
            String layer2Id = cursor.getString(cursor.getColumnIndexOrThrow("layer_2_id"));
            String layer3Id = cursor.getString(cursor.getColumnIndexOrThrow("layer_3_id"));
            String layer4Id = cursor.getString(cursor.getColumnIndexOrThrow("layer_4_id"));
            String layer5Id = cursor.getString(cursor.getColumnIndexOrThrow("layer_5_id"));
            // A contest_outfit value above zero chooses ChallengeOutfit and reads the contest
            // columns that only that class receives.
            if (cursor.getInt(cursor.getColumnIndexOrThrow("contest_outfit")) > 0) {
                String owner = cursor.getString(cursor.getColumnIndexOrThrow("owner"));
                int voteCount = cursor.getInt(cursor.getColumnIndexOrThrow("vote_count"));
                int commentCount = cursor.getInt(cursor.getColumnIndexOrThrow("comment_count"));
                boolean voted = cursor.getInt(cursor.getColumnIndexOrThrow("voted")) > 0;
                int rank = cursor.getInt(cursor.getColumnIndexOrThrow("rank"));
                String contestId = cursor.getString(cursor.getColumnIndexOrThrow("contest_id"));
                boolean staffPicked = cursor.getInt(cursor.getColumnIndexOrThrow("staff_picked")) > 0;
                // The owner is passed as an id here. The owner's user record is fetched and set
                // through setOwner after the layer items are linked.
                e = new ChallengeOutfit(owner, null, voteCount, commentCount, voted, rank, contestId, staffPicked);
            } else {
                e = new MeOutfitItem();
            }
            e.outfitId = meOutfitId;
            e.imageUrl = imageUrl;
            e.layer1Id = layer1Id;
            e.layer2Id = layer2Id;
            e.layer3Id = layer3Id;
            e.layer4Id = layer4Id;
            e.layer5Id = layer5Id;
            // The cursor is closed as soon as the row is read, before the other data sources run
            // their own queries.
            cursor.close();
            // Null layer ids are skipped and repeated ones sent once: layers [x, x, y, null, null]
            // send [x, y] to mapItemsById.
            ArrayList<String> ids = new ArrayList<>();
            if (e.layer1Id != null && !ids.contains(e.layer1Id)) {
                ids.add(e.layer1Id);
            }
            if (e.layer2Id != null && !ids.contains(e.layer2Id)) {
                ids.add(e.layer2Id);
            }
            if (e.layer3Id != null && !ids.contains(e.layer3Id)) {
                ids.add(e.layer3Id);
            }
            if (e.layer4Id != null && !ids.contains(e.layer4Id)) {
                ids.add(e.layer4Id);
            }
            if (e.layer5Id != null && !ids.contains(e.layer5Id)) {
                ids.add(e.layer5Id);
            }
            HashMap<String, QuickAddItemItem> items = new QuickAddDataSource(context).mapItemsById(ids);
            // Each non-null layer id takes its item from the map; an id the map lacks leaves that
            // layer null.
            if (e.layer1Id != null) {
                e.layer1 = items.get(e.layer1Id);
            }
            if (e.layer2Id != null) {
                e.layer2 = items.get(e.layer2Id);
            }
            if (e.layer3Id != null) {
                e.layer3 = items.get(e.layer3Id);
            }
            if (e.layer4Id != null) {
                e.layer4 = items.get(e.layer4Id);
            }
            if (e.layer5Id != null) {
                e.layer5 = items.get(e.layer5Id);
            }
            if (e instanceof ChallengeOutfit) {
                // Resolves the stored owner id to a user through UserDataSource and attaches it to
                // the challenge outfit.
                UserDataSource dataSource = new UserDataSource(context);
                ((ChallengeOutfit) e).setOwner(dataSource.getUser(((ChallengeOutfit) e).getOwnerId()));
            }
            return e;
        }
        // No row for the id: the cursor is still closed before null is returned.
        cursor.close();
        return null;
    }

}
