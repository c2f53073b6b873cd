/*
 * Static helpers that load images into an ImageView through Glide, each fixing the source type (an
 * Android resource id or a string URL) and which placeholder shows while loading, if any. Most
 * requests go through GlideApp.with(imageView), so the request is bound to that view and a later
 * load into the same view replaces it. loadOneTimeGif instead uses plain Glide on the view's
 * context, decodes as GIF, skips the memory cache, limits playback to one loop and reports the end
 * through GifListener. getImageUrl picks one cover URL from a Blog.
 */
package com.lanbera.neuro.utils.glideutil;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanbera.neuro.R;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.module.glide.GlideApp;

public class GlideUtils {
    /**
     * 显示图片
     * @param resUrl
     * @param imageView
     */
    public static void setImageUrl(int resUrl, ImageView imageView) {
        // The int overload passes a drawable resource id to load(); the default portrait drawable
        // shows until the resource is decoded.
        GlideApp.with(imageView)
                .load(resUrl)
                .placeholder(R.drawable.icon_portrait_default)// 这里是正在加载中的图片
                .into(imageView);
    }
    /** 显示图片 */
    public static void setBacBronImageU(int resUrl, ImageView imageView) {
        // Same request as the int setImageUrl, but the loading placeholder is the black mask
        // drawable.
        GlideApp.with(imageView)
                .load(resUrl)
                .placeholder(R.drawable.img_bac_blackmask)// 这里是正在加载中的图片
                .into(imageView);
    }
    /** 显示图片 */
    public static void setImageUrl(String imgUrl, ImageView imageView) {
        // The string overload shows a solid color placeholder while the URL loads; no error
        // drawable is set here.
        GlideApp.with(imageView)
                .load(imgUrl)
                .placeholder(R.color.imagefailedbg)
                .into(imageView);
    }

    /**
     * flow显示图片
     * @param imgUrl
     * @param imageView
     */
    public static void setFlowImageUrl(String imgUrl, ImageView imageView, int height, int width) {
        // The parameters arrive as height then width but override takes width first, so
        // setFlowImageUrl(url, iv, 300, 200) decodes at 200 wide by 300 high instead of the view's
        // measured size.
        GlideApp.with(imageView)
                .load(imgUrl)
                .override(width, height)
                .placeholder(R.color.imagefailedbg)
                .into(imageView);
    }


    /** app首页banner显示图片 */
    public static void setAppHomeImageUrl(String imgUrl, ImageView imageView) {
        // Builds the same request as setImageUrl(String, ImageView).
        GlideApp.with(imageView)
                .load(imgUrl)
                .placeholder(R.color.imagefailedbg)
                .into(imageView);
    }
    /** 用户头像 */
    public static void setPortraitImageUrl(String imgUrl, ImageView imageView) {
        // Avatar loads show the default portrait drawable while the URL loads.
        GlideApp.with(imageView)
                .load(imgUrl)
                .placeholder(R.drawable.icon_portrait_default)
                .into(imageView);
    }

    /** app首页banner显示图片 */
    public static void setAppHomeImageUrl(int resUrl, ImageView imageView) {
        // Resource id variant with the same color placeholder as the string banner loader.
        GlideApp.with(imageView)
                .load(resUrl)
                .placeholder(R.color.imagefailedbg)
                .into(imageView);
    }

    /** 显示图片 */
    public static void setImageUrlNoErr(String imgUrl, ImageView imageView) {
        // No placeholder drawable is set for this request.
        GlideApp.with(imageView)
                .load(imgUrl)
                .into(imageView);
    }


    /** 显示图片 */
    public static void setImageNoErr(int resUrl, ImageView imageView) {
        // Resource id variant, also without a placeholder.
        GlideApp.with(imageView)
                .load(resUrl)
                .into(imageView);
    }

    /**
     * GIF播放一次 监听播放完播放结束事件 或者错误事件
     */
    public static void loadOneTimeGif(Object model, final ImageView imageView, final GifListener gifListener) {
        // asGif makes the request decode only to a GifDrawable, and skipMemoryCache makes each
        // load produce its own GifDrawable rather than one taken from the memory cache, so the
        // loop count and callback set below apply to this load's instance.
        Glide.with(imageView.getContext())
                .asGif()
                .load(model)
                .skipMemoryCache(true)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        try {
                            // A loop count of 1 makes the GIF stop after one pass, which is what
                            // lets onAnimationEnd fire at all; a looping GIF would not reach it.
                            resource.setLoopCount(1);
                            resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                @Override
                                public void onAnimationStart(Drawable drawable) {
                                    super.onAnimationStart(drawable);
                                }

                                @Override
                                public void onAnimationEnd(Drawable drawable) {
                                    super.onAnimationEnd(drawable);
                                    // With a null gifListener the completion is simply not
                                    // reported.
                                    if (gifListener != null) {
                                        gifListener.gifPlayComplete();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // If configuring the drawable throws, the error is only printed and
                            // the GIF is still shown, without the one-loop limit or completion
                            // callback.
                            e.printStackTrace();
                        }
                        // Returning false lets Glide go on and set the drawable on the target,
                        // which starts playback.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false keeps Glide's normal failure handling; gifListener gets
                        // no call when loading fails.
                        return false;
                    }
                })
                .into(imageView);
    }




    /**
     * Callback for loadOneTimeGif, invoked when the single loop finishes.
     */
    public interface GifListener {
        void gifPlayComplete();
    }

    /**
     * Returns video_pic when com_video_path is non-empty, otherwise the first entry of
     * com_picList, otherwise "". A null blog also gives "". A blog with a video path and two
     * pictures returns video_pic, not picture 0, and video_pic is returned as it is even if null.
     */
    public static String getImageUrl(Blog blog) {
        String url = "";
        if (blog != null) {
            if (!TextUtils.isEmpty(blog.com_video_path)) {
                url = blog.video_pic;
            } else if (blog.com_picList != null && !blog.com_picList.isEmpty()) {
                url = blog.com_picList.get(0);
            }
        }
        return url;

    }
}
