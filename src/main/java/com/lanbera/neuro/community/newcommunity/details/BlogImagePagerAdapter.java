/*
 * Pages a ViewPager through a string array of image URLs, with one ImageView per page loaded
 * through GlideUtils and scaled to fit. The array, a tap listener and an operate listener are set
 * from outside. A tap reports the page index to OnItemListener. A long press reports the
 * separately stored pos, plus the pressed ImageView, to
 * CommunityHomeDetailsAdapter.OnOperateListener. Each page's view is also its key object, which
 * isViewFromObject and destroyItem rely on.
 */
package com.lanbera.neuro.community.newcommunity.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.glideutil.GlideUtils;

public class BlogImagePagerAdapter extends PagerAdapter {
    /**
     * Starts as an empty array rather than null, so getCount returns 0 before setImageArray is
     * called; setting null would make getCount throw.
     */
    private String[] imageArray = {};
    private OnItemListener mOnItemListener;
    private CommunityHomeDetailsAdapter.OnOperateListener mOnOperateListener;

    public void setOnOperateListener(CommunityHomeDetailsAdapter.OnOperateListener mOnOperateListener) {
        this.mOnOperateListener = mOnOperateListener;
    }

    @Override
    public int getCount() {
        return imageArray.length;
    }

    public void setImageArray(String[] imageArray) {
        this.imageArray = imageArray;
    }
    /**
     * Kept apart from the page index. A long press on any page reports the value last passed to
     * setPosition, so after setPosition(3) a long press on page 0 still passes 3.
     */
    int pos;
    public void setPosition(int positon){
        this.pos=positon;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
        // position indexes imageArray directly, so the array must hold at least position + 1
        // entries for every page the pager creates.
        GlideUtils.setImageUrl(imageArray[position], imageView);

        ViewClickUtils.setOnLongClick(imageView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnOperateListener!=null){
                    mOnOperateListener.onLongClickListener(pos,imageView);
                }
            }
        });
        ViewClickUtils.setClick(imageView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemListener != null) {
                    mOnItemListener.onItemCLick(position);
                }
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the ImageView returned by instantiateItem, so the cast to View holds.
        container.removeView((View) object);
    }

    public interface OnItemListener {
        void onItemCLick(int position);
    }

    public void setListener(OnItemListener listener) {
        this.mOnItemListener = listener;
    }
}
