package com.fensalix.app.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.fensalix.app.pojos.StickerInfo;

/**
 * Plain image view carrying a StickerInfo for callers, tagged with the sticker's uuid. The view
 * never draws from it.
 */
public class StickerImageView extends AppCompatImageView {

    public StickerInfo stickerInfo;

    public StickerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StickerInfo getStickerInfo() {
        return stickerInfo;
    }

    public void setStickerInfo(StickerInfo stickerInfo) {
        this.stickerInfo = stickerInfo;
        // The canvas finds a sticker's view again by this tag.
        setTag(stickerInfo != null ? stickerInfo.getUuid() : null);
    }

}
