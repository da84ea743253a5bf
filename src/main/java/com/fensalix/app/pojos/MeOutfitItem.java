/*
 * Holds one saved outfit: its descriptive and link strings, five layer slots as item objects, and
 * the matching layer ids as plain strings. setLayer fills one slot from a key string in the same
 * "layer1" to "layer5" form that QuickAddItemItem.getLayerTokenName switches on.
 */
package com.fensalix.app.pojos;

public class MeOutfitItem {

    public String id;
    public String createdAt;
    public String outfitName;
    public String description;
    public String imageUrl;
    public String ownerId;
    public String outfitId;
    public String shareUrl;
    public QuickAddItemItem layer1;
    public QuickAddItemItem layer2;
    public QuickAddItemItem layer3;
    public QuickAddItemItem layer4;
    public QuickAddItemItem layer5;
    // Ids of the layer items as stored in the local table (MeOutfitDataSource).
    public String layer1Id;
    public String layer2Id;
    public String layer3Id;
    public String layer4Id;
    public String layer5Id;


    /**
     * Routes the item into the slot named by key. A key other than "layer1" through "layer5"
     * matches no case and changes nothing. A null key throws NullPointerException from the string
     * switch.
     */
    public void setLayer(String key, QuickAddItemItem item) {
        switch (key) {
            case "layer1":
                this.layer1 = item;
                break;
            case "layer2":
                this.layer2 = item;
                break;
            case "layer3":
                this.layer3 = item;
                break;
            case "layer4":
                this.layer4 = item;
                break;
            case "layer5":
                this.layer5 = item;
                break;
        }
    }
}
