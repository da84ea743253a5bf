/*
 * Common Parcelable supertype shared by the hashtag and mention suggestion items.
 */
package com.fensalix.app.pojos;

import android.os.Parcelable;

public abstract class AutocompleteBaseItem implements Parcelable {}
