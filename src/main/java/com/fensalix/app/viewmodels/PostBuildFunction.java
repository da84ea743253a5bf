/*
 * Captures ten values for a post and, once an Optional arrives, passes all of them plus that
 * Optional to PostViewModel.buildPostContent, returning its result. The constructor takes its
 * arguments in a different order from the field declarations. invoke passes them on in constructor
 * order with the Optional last, so any change to buildPostContent's parameters must be matched
 * both here and in the constructor.
 */
package com.fensalix.app.viewmodels;

import android.graphics.Bitmap;

import com.fensalix.app.challenges.models.Challenge;
import com.fensalix.app.pojos.Optional;
import com.fensalix.app.pojos.PostInfo;
import com.fensalix.app.pojos.WallpaperItem;

import java.util.ArrayList;
import java.util.TreeMap;

import kotlin.jvm.functions.Function1;

public final class PostBuildFunction implements Function1 {

  public final Bitmap background;

  public final ArrayList items;

  public final String label;

  public final Challenge challenge;

  public final Bitmap overlay;

  public final PostInfo info;

  public final TreeMap map;

  public final Long timestamp;

  public final WallpaperItem wallpaper;

  public final PostViewModel viewModel;

  public PostBuildFunction(PostViewModel postViewModel, Bitmap bitmap, String str, WallpaperItem wallpaperItem, PostInfo postInfo, TreeMap treeMap, ArrayList arrayList, Bitmap bitmap2, Challenge challenge, Long l) {
    this.viewModel = postViewModel;
    this.background = bitmap;
    this.label = str;
    this.wallpaper = wallpaperItem;
    this.info = postInfo;
    this.map = treeMap;
    this.items = arrayList;
    this.overlay = bitmap2;
    this.challenge = challenge;
    this.timestamp = l;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    Long l = this.timestamp;
    // The cast throws ClassCastException if the stream emits anything other than an Optional.
    Optional optional = (Optional) obj;
    return PostViewModel.buildPostContent(this.viewModel, this.background, this.label, this.wallpaper, this.info, this.map, this.items, this.overlay, this.challenge, l, optional);
  }
}
