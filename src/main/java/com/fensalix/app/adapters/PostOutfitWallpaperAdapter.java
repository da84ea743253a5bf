/*
 * Shows wallpaper thumbnails in a RecyclerView whose list is held by an AsyncListDiffer. Callers
 * hand new lists to the public differ, which works out the changes off the main thread and
 * notifies this adapter. When an item is bound, one of three image sources is chosen: no image for
 * placeholder titles, a remote load for https URLs, or a file from local storage.
 */
package com.fensalix.app.adapters;

import android.view.LayoutInflater;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fensalix.app.R;
import com.fensalix.app.activities.CanvasObletixActivity;
import com.fensalix.app.pojos.WallpaperItem;
import com.fensalix.app.utils.ImageUtils;

import java.io.File;

import kotlin.text.StringsKt;

public class PostOutfitWallpaperAdapter extends RecyclerView.Adapter<PostOutfitWallpaperAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Items are matched by their id field. Every pair is reported as having equal contents, so the
     * differ sends inserts, removals and moves but no change notifications.
     */
    public static final DiffUtil.ItemCallback<WallpaperItem> diffCallback = new DiffUtil.ItemCallback<WallpaperItem>() {
        @Override
        public final boolean areContentsTheSame(WallpaperItem oldItem, WallpaperItem newItem) {
            return true;
        }

        @Override
        public final boolean areItemsTheSame(WallpaperItem oldItem, WallpaperItem newItem) {
            // Two nulls count as the same item and a single null counts as different. In every
            // other case oldItem.id must be non-null.
            if (oldItem == null && newItem == null) {
                return true;
            }
            if (oldItem != null && newItem != null) {
                return oldItem.id.equals(newItem.id);
            }
            return false;
        }
    };
    public final AsyncListDiffer<WallpaperItem> differ = new AsyncListDiffer<>(this, diffCallback);
    public final CanvasObletixActivity activity;

    public PostOutfitWallpaperAdapter(CanvasObletixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        final ViewHolder vh = holder;
        final ImageView imageView = vh.image;

        WallpaperItem item = differ.getCurrentList().get(position);
        File image;
        // Placeholder entries show no image
        if (item.title.equals("emptyFensalixWallpaperId") ||
                item.title.equals("emptyUserWallpaperId") ||
                item.title.equals("emptyTemplateId")) {
             // Resource 0 clears whatever image a recycled holder was still showing.
             imageView.setImageResource(0);
        } else if (item.imageUrl != null && StringsKt.startsWith(item.imageUrl, "https", false)) {
            Glide.with(activity).load(item.imageUrl)
                    .into(imageView);
        } else {
            // imageUrl is passed to ImageUtils.loadImageFromStorage as a reference to a stored
            // image. Glide then loads the returned File through a file Uri.
            image = ImageUtils.loadImageFromStorage(activity, item.imageUrl);
            Glide.with(activity).as(Drawable.class)
                    .load(Uri.fromFile(image))
                    .into(imageView);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_outfit_wallpaper_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        // The image field is filled here, once per holder, and read on every bind.
        vh.image = view.findViewById(R.id.post_oufit_wallpaper_image);
        return vh;
    }

}
