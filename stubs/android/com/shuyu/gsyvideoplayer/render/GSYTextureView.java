// Stand-in for GSY's render view: a TextureView sized to the video by GSYVideoType's show type.
package com.shuyu.gsyvideoplayer.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.TextureView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

public class GSYTextureView extends TextureView {
    public GSYTextureView(Context context) {
        super(context);
    }

    /** The frame shown now, or null before the first frame. */
    public Bitmap initCover() {
        return isAvailable() ? getBitmap() : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int videoWidth = GSYVideoManager.instance().getVideoWidth();
        int videoHeight = GSYVideoManager.instance().getVideoHeight();
        if (videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float scaleX = (float) width / videoWidth;
        float scaleY = (float) height / videoHeight;
        // Any show type other than SCREEN_TYPE_FULL fits the video inside the view. GSY also has
        // types such as fixed 16:9 and 4:3, which this stub measures like the default.
        float scale = GSYVideoType.getShowType() == GSYVideoType.SCREEN_TYPE_FULL
                ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        setMeasuredDimension(Math.round(videoWidth * scale), Math.round(videoHeight * scale));
    }
}
