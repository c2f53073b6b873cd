/*
 * Feeds the course home grid: row 0 is always a banner pager, row 1 is a resume card when a last
 * course is set, and the remaining rows are curriculum cards. setCurriculumData splits each
 * incoming course by its location into bannerList or courseList, and setLastCourse fills the
 * resume slot; both redraw the whole list. Binding the banner row builds a nested BannerAdapter
 * over bannerList plus a dot indicator. Clicks on each kind of item reach the single listener
 * given to setListener, and the position offsets in getItemViewType, getItemCount and
 * onBindViewHolder must stay in step.
 */
package com.lanbera.neuro.course.home;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.course.bean.CourseInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.CourseListResponse;
import com.lanbera.neuro.module.glide.GlideApp;
import com.lanbera.neuro.utils.TimeUtils;
import com.lanbera.neuro.widget.CustomViewPager;
import com.lanbera.neuro.widget.indicator.CircleNavigator;
import com.lanbera.neuro.widget.indicator.MagicIndicator;
import com.lanbera.neuro.widget.indicator.ViewPagerHelper;
import com.lanbera.neuro.widget.rclayout.RCImageView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import timber.log.Timber;

public class CourseHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_BANNER = 0;
    private static final int TYPE_LAST_COURSE_CARD = 1;
    private static final int TYPE_CURRICULUM_CARD = 2;
    /**
     * Courses with location 1, shown as banner pages; read by BannerAdapter and by the indicator
     * setup.
     */
    private List<CourseInfo> bannerList = new ArrayList<>();
    /**
     * Course shown in the resume card; null leaves that row out, and the curriculum rows move up
     * by one.
     */
    private CourseInfo lastCourse = null;
    private List<CourseInfo> courseList = new ArrayList<>();
    /**
     * May be null; every click handler checks it before calling.
     */
    private OnItemClickListener mOnItemClickListener;

    @Override
    public int getItemViewType(int position) {
        // Example with lastCourse set and three courses: position 0 is the banner, 1 the
        // last-course card and 2 to 4 curriculum cards. Without lastCourse, position 1 is already
        // a curriculum card.
        if(position == 0) {
            return TYPE_BANNER;
        } else if(position == 1 && lastCourse != null) {
            return TYPE_LAST_COURSE_CARD;
        } else {
            return TYPE_CURRICULUM_CARD;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type inflates its own layout without attaching it, because RecyclerView adds
        // the view itself.
        if(viewType == TYPE_BANNER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_banner, parent, false);
            return new BannerViewHolder(view);

        } else if(viewType == TYPE_LAST_COURSE_CARD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_last_course_card, parent, false);
            return new LastCourseCardViewHolder(view);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_curriculum_card, parent, false);
            return new CurriculumCardViewHolder(view);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof BannerViewHolder) {
            final BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            bannerViewHolder.vpBanner.setScrollAble(true);
            // A new pager adapter is made on every bind, so the pager always shows the current
            // bannerList.
            final BannerAdapter bannerAdapter = new BannerAdapter();

            bannerViewHolder.vpBanner.setAdapter(bannerAdapter);
            bannerAdapter.notifyDataSetChanged();
            // Holders are recycled, so the listener left from an earlier bind is removed first;
            // otherwise listeners would pile up on the same pager.
            if(bannerViewHolder.pageChangeListener != null) {
                bannerViewHolder.vpBanner.removeOnPageChangeListener(bannerViewHolder.pageChangeListener);
            }
            // Tracks whether the user is dragging: set on SCROLL_STATE_DRAGGING, cleared when the
            // pager settles or a page is selected, and logs page and state changes.
            bannerViewHolder.pageChangeListener = new ViewPager.OnPageChangeListener() {
                private static final String TAG = "CustomViewPager";
                private boolean isDragging = false;
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if(isDragging) {
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    Log.d(TAG, "CustomViewPager: position = " + position);
                    if(isDragging){
                        isDragging = false;

                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    Log.d(TAG, "onPageScrollStateChanged: state = "+ state);
                    switch (state) {
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            isDragging = true;
                            break;
                        case ViewPager.SCROLL_STATE_SETTLING:
                            isDragging = false;
                            break;
                        default:
                            break;
                    }
                }
            };
            bannerViewHolder.vpBanner.addOnPageChangeListener(bannerViewHolder.pageChangeListener);
            // The dot count follows the bannerList size; with zero or one banner the indicator is
            // hidden.
            initMagicIndicator(bannerViewHolder.vIndicator, bannerList.size(), bannerViewHolder.vpBanner);

        } else if(holder instanceof LastCourseCardViewHolder) {
            final LastCourseCardViewHolder lastCourseCardViewHolder = (LastCourseCardViewHolder) holder;
            // Image URLs are the base file URL with the course's relative pic_path appended; if
            // loading fails, the temp drawable is shown.
            String url = AppDataManager.getInstance().getBaseFileUrl()+ lastCourse.pic_path;
            GlideApp.with(lastCourseCardViewHolder.imgThumbnail)
                    .load(url)
                    .error(GlideApp.with(lastCourseCardViewHolder.imgThumbnail).load(R.drawable.temp))
                    .into(lastCourseCardViewHolder.imgThumbnail);
            long last_time = lastCourse.last_time;
            String time = TimeUtils.formatTime(last_time);
            lastCourseCardViewHolder.tvDuration.setText(time);
            // Percent watched, with a video_time of 0 giving 0 and the result capped at 100.
            // Example: last_time 45 and video_time 180 give 4500 / 180 = 25; last_time 200 gives
            // 111, which is shown as 100. The product is computed in long before the cast to int.
            int progress = lastCourse.video_time == 0? 0 : Math.min(100 ,(int) (lastCourse.last_time * 100/lastCourse.video_time)) ;
            lastCourseCardViewHolder.pbProgress.setProgress(progress );
            Timber.i("last_time =  %d, time = %d ,timeformat = %s video_time = %d progress = %d", lastCourse.last_time, last_time, time, lastCourse.video_time, progress);
            // throttleFirst passes only the first click in each throttle window, so a quick double
            // tap reports the course once.
            RxView.clicks(lastCourseCardViewHolder.itemView)
                    .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                    .subscribe(new Consumer<Unit>() {
                        @Override
                        public void accept(Unit unit) throws Exception {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onLastCourseClick(lastCourse);
                            }
                        }
                    });

        } else if(holder instanceof CurriculumCardViewHolder) {
            // Maps the adapter position to a courseList index by skipping the banner row and, if
            // present, the last-course row: position 2 reads index 0 with a last course and index
            // 1 without one.
            final CourseInfo courseInfo = courseList.get(lastCourse == null ? position -1 : position -2);
            CurriculumCardViewHolder curriculumCardViewHolder = (CurriculumCardViewHolder) holder;
            String url = AppDataManager.getInstance().getBaseFileUrl()+ courseInfo.pic_path;
            GlideApp.with(curriculumCardViewHolder.imgCurriculumCover)
                   .load(url)
                   .error(GlideApp.with(curriculumCardViewHolder.imgCurriculumCover).load(R.drawable.temp))
                   .into(curriculumCardViewHolder.imgCurriculumCover);

            // Puts each space-separated word of the title on its own line, so Memory Attention
            // Training becomes three lines; consecutive spaces give empty lines. title must be
            // non-null.
            String []strings = courseInfo.title.split( " ");
            StringBuilder stringBuilder = new StringBuilder();
            if(strings != null) {
                if(strings.length > 0) {
                    stringBuilder.append(strings[0]);
                }

                for (int i = 1; i < strings.length; i++) {
                    stringBuilder.append("\n");
                    stringBuilder.append(strings[i]);
                }
            }
            curriculumCardViewHolder.tvCurriculumTitle.setText(stringBuilder.toString());
            curriculumCardViewHolder.tvCurriculumContent.setText(courseInfo.content);
            RxView.clicks(curriculumCardViewHolder.itemView)
                    .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                    .subscribe(new Consumer<Unit>() {
                        @Override
                        public void accept(Unit unit) throws Exception {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onCourseCategoryClick(courseInfo);
                            }
                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        // Counts one banner row always, one more when lastCourse is set, plus one row per course;
        // the banner row is counted even when bannerList is empty.
        return (lastCourse != null ? 2 : 1) + courseList.size();
    }

    /**
     * A full refresh is needed because adding or removing the resume card shifts every curriculum
     * position.
     */
    public void setLastCourse(CourseInfo lastCourse) {
        this.lastCourse = lastCourse;
        notifyDataSetChanged();
    }
    /**
     * A null response or list leaves the data untouched. With isRefresh true both lists are
     * emptied first; with false the courses are appended to the current lists, as for a further
     * page.
     */
    public void setCurriculumData(CourseListResponse courseListResponse, boolean isRefresh) {
        if(courseListResponse == null || courseListResponse.list == null) {
            return;
        }
        if(isRefresh) {
            bannerList.clear();
            courseList.clear();
        }
        for(CourseInfo courseInfo : courseListResponse.list) {
            if(courseInfo.location == 1) {
                bannerList.add(courseInfo);
            } else {
                courseList.add(courseInfo);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Sets up a dot indicator for count pages: hidden when count is 0 or 1, otherwise white dots
     * with a purple current dot. Tapping a dot jumps the pager to that page, and ViewPagerHelper
     * keeps the dot in step with swipes.
     */
    public void initMagicIndicator(MagicIndicator mIndicator, final int count, final ViewPager mViewPager) {

        if(count <= 1) {
            mIndicator.setVisibility(View.GONE);
        } else {
            mIndicator.setVisibility(View.VISIBLE);
            CircleNavigator circleNavigator = new CircleNavigator(mIndicator.getContext());
            circleNavigator.setCircleCount(count);
            circleNavigator.setCircleColor(mIndicator.getContext().getResources().getColor(R.color.white));
            circleNavigator.setIndicatorColor(mIndicator.getContext().getResources().getColor(R.color.purple));
            circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
                @Override
                public void onClick(int index) {
                    mViewPager.setCurrentItem(index);
                }
            });
            mIndicator.setNavigator(circleNavigator);
            ViewPagerHelper.bind(mIndicator, mViewPager);
        }

    }

    public void setListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vp_banner)
        CustomViewPager vpBanner;
        @BindView(R.id.v_indicator)
        MagicIndicator vIndicator;
        /**
         * Listener from the last bind, kept so that the next bind can detach it.
         */
        ViewPager.OnPageChangeListener pageChangeListener;
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static public class LastCourseCardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_thumbnail)
        ImageView imgThumbnail;
        @BindView(R.id.tv_duration)
        TextView tvDuration;
        @BindView(R.id.pb_progress)
        ProgressBar pbProgress;
        LastCourseCardViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static public class CurriculumCardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_curriculum_cover)
        RCImageView imgCurriculumCover;
        @BindView(R.id.tv_curriculum_title)
        TextView tvCurriculumTitle;
        @BindView(R.id.tv_curriculum_content)
        TextView tvCurriculumContent;
        CurriculumCardViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One callback per item kind: curriculum card, resume card and banner page.
     */
    public interface OnItemClickListener {
        void onCourseCategoryClick (CourseInfo courseInfo);
        void onLastCourseClick (CourseInfo course);
        void onBannerSelect(CourseInfo courseInfo);
    }

    /**
     * Inner rather than static, so it reads the adapter's current bannerList and listener; each
     * page's view is its own key object.
     */
    public class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return bannerList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

            container.removeView((View)object);
        }


        @SuppressLint("CheckResult")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Timber.i("instantiateItem position = %d", position);
            // Inflated without a parent, so the root gets no layout params from the layout file;
            // they are set by hand below before the view is added to the container.
            View bannerView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_course_banner,null, false);
            RelativeLayout rlContainer = bannerView.findViewById(R.id.rl_container);
            // Sizes the page to the pager: reuses rl_container's params with the container's width
            // and height, or creates new ones if it has none, then applies them to the page root.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlContainer.getLayoutParams();
            if(lp != null) {
                Timber.d("lp width = %d height = %d \ncontainer width = %d height = %d ", lp.width, lp.height, container.getWidth(), container.getHeight());
                lp.width = container.getWidth();
                lp.height = container.getHeight();
            } else {
                Timber.d("container width = %d height = %d ", container.getWidth(), container.getHeight());
                lp = new RelativeLayout.LayoutParams(container.getWidth(), container.getHeight());
            }
            bannerView.setLayoutParams(lp);
            final ImageView imgPhoto = bannerView.findViewById(R.id.img_photo);
            TextView tvTitle = bannerView.findViewById(R.id.tv_title);
            TextView tvContent = bannerView.findViewById(R.id.tv_content);
            // The position indexes bannerList directly, so getCount and bannerList must agree
            // whenever the pager asks for a page.
            final CourseInfo info = bannerList.get(position);
            Timber.d(new Gson().toJson(info));
            tvTitle.setText(info.title);
            tvContent.setText(info.content);
            String url = AppDataManager.getInstance().getBaseFileUrl()+ info.pic_path;
            GlideApp.with(imgPhoto)
                    .load(url)
                    .error(GlideApp.with(imgPhoto).load(R.drawable.temp))
                    .into(imgPhoto);
            // Only the photo is clickable; a throttled tap passes this page's course to
            // onBannerSelect.
            RxView.clicks(imgPhoto)
                    .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                    .subscribe(new Consumer<Unit>() {
                        @Override
                        public void accept(Unit unit) throws Exception {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onBannerSelect(info);
                            }
                        }
                    });
            // The page must be added to the container before it is returned as its key;
            // destroyItem removes the same view.
            container.addView(bannerView);
            return bannerView;
        }
    }
}
