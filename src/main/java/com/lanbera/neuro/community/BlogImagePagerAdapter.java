/*
 * Feeds an array of image URLs to a ViewPager, one ImageView per page, loaded with Glide and
 * fitted inside the page. Pages are built and removed through the PagerAdapter callbacks, with the
 * ImageView itself serving as the page key. A throttled tap on a page reports that page's index to
 * the single listener.
 */
package com.lanbera.neuro.community;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.module.glide.GlideApp;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public class BlogImagePagerAdapter extends PagerAdapter {
    private String[] imageArray = new String[0];
    private OnItemListener mOnItemListener;

    /**
     * The array must not be null, since getCount reads its length; this does not call
     * notifyDataSetChanged.
     */
    public void setImageArray(String[] imageArray) {
        this.imageArray = imageArray;
    }

    @Override
    public int getCount() {
        return imageArray.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key returned by instantiateItem is the view itself, so identity comparison is
        // enough.
        return view == object;
    }

    @SuppressLint("CheckResult")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        container.addView(imageView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        // fitCenter scales the image down to fit inside the page without cropping.
        GlideApp.with(imageView).load(imageArray[position]).fitCenter().into(imageView);
        RxView.clicks(imageView).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                if (mOnItemListener != null) {
                    // Reports the index captured when this page was created.
                    mOnItemListener.onItemCLick(position);
                }
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the ImageView added in instantiateItem, so it is removed directly.
        container.removeView((View) object);
    }

    public interface OnItemListener {
        void onItemCLick(int position);
    }

    public void setListener(OnItemListener listener) {
        mOnItemListener = listener;
    }
}
