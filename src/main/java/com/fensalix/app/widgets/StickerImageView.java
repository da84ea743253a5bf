package com.fensalix.app.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.fensalix.app.pojos.StickerInfo;

/**
 * Plain image view carrying a StickerInfo for callers. The view itself never reads or draws from
 * it.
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
    }

}
