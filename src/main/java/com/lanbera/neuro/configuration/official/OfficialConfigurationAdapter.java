/*
 * Shows a list of official configurations as RecyclerView cards, each with a name and description
 * read from per-language JSON, a looping preview video with a cover image, and two tap targets.
 * Data enters through setConfigurationList, which replaces the list, clears every match mark and
 * rebinds all cards. Each bind fills the text, then bindVideoView picks a local or remote source
 * for the cover and the video and builds the player on the card. Taps are passed to an
 * ItemListener by position. updateItemMatchTag flips a bit in the shared MatchTag and rebinds that
 * card so its glow background follows the bit.
 */
package com.lanbera.neuro.configuration.official;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.FileManager;
import com.lanbera.neuro.data.entity.OfficialConfiguration2;
import com.lanbera.neuro.utils.LanguageUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONObject;

import timber.log.Timber;

public class OfficialConfigurationAdapter extends RecyclerView.Adapter<OfficialConfigurationViewHolder> {

    /**
     * Owned by the adapter: setConfigurationList copies the caller's items into this list, so
     * later changes to the caller's list are not shown until it is set again.
     */
    private List<OfficialConfiguration2> configurationList = new ArrayList<>();

    /**
     * May stay null; both click handlers check it before calling.
     */
    private ItemListener mListener;
    /**
     * Indexed by adapter position, not by item identity.
     */
    private MatchTag mMatchTag = new MatchTag();
    /**
     * Replaced on every bind, so it only holds the builder of the most recently bound card.
     */
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;

    @NonNull
    @Override
    public OfficialConfigurationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_official_configuration, viewGroup, false);

        return new OfficialConfigurationViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull OfficialConfigurationViewHolder viewHolder, final int position) {

        // A null entry returns early, so a recycled holder keeps whatever the previous item left
        // on it.
        final OfficialConfiguration2 configuration = configurationList.get(position);

        if (configuration == null) {
            return;
        }

        // Keys are suffixed with the current language. For example, with "en" the name is read
        // from "model_name_en". A missing key leaves the text view empty.
        String language = LanguageUtils.getLanguage();
        // Both texts are blanked first so a recycled card never shows the previous item's text
        // when parsing fails or a key is missing.
        String modleName = "";
        viewHolder.tvName.setText(modleName);
        viewHolder.tvDescription.setText("");
        try {
            // A parse failure here jumps to the catch block, so the title is then never read
            // either.
            JSONObject modelNameObject = new JSONObject(configuration.model_name);

            if (modelNameObject.has("model_name_" + language)) {
                modleName = modelNameObject.getString("model_name_" + language);
                viewHolder.tvName.setText(modleName);
            }

            JSONObject modelTitleObject = new JSONObject(configuration.model_title);
            if (modelTitleObject.has("model_title_" + language)) {
                viewHolder.tvDescription.setText(modelTitleObject.getString("model_title_" + language));
            }

        } catch (Exception e) {
            // Errors are only logged; the card is left with blank or partly filled text.
            Timber.d(e.getMessage());
            e.printStackTrace();
        }

        viewHolder.vShade.setVisibility(View.VISIBLE);

        bindVideoView(position, configuration, viewHolder);

        // throttleFirst passes the first tap and drops further taps within the throttle window.
        RxView.clicks(viewHolder.vShade)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {

                        Timber.i("  RxView.clicks(viewHolder.vShade)");

                        if (mListener != null) {
                            mListener.onItemSelectedToCenter(position);
                        }
                    }
                });

        // Copied into a final local so the listener can capture it; it holds the localized name,
        // or "" when the key was missing or parsing failed.
        final String finalModleName = modleName;
        RxView.clicks(viewHolder.vGoMatch)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {

                        if (mListener != null) {
                            Timber.d("position = %s configuration : %s", position, new Gson().toJson(configuration));
                            mListener.onItemSelectedToOperate(position, configuration, finalModleName);
                        }
                    }
                });
    }

    private void bindVideoView(int position, OfficialConfiguration2 configuration, OfficialConfigurationViewHolder holder) {

        // The glow state comes from mMatchTag by position, not by item. setConfigurationList
        // clears it.
        holder.flCard.setBackground(mMatchTag.get(position)
                ? holder.flCard.getResources().getDrawable(R.drawable.bg_official_glow_selected)
                : holder.flCard.getResources().getDrawable(R.drawable.bg_official_glow_normal));


        // The local official folder is tried first. For a pic path "a/b.jpg", the file at the
        // official path plus "a/b.jpg" is used if it exists, otherwise the base file URL plus
        // "a/b.jpg".
        String coverPath = Constant.getOfficialPath("") + configuration.model_pic_path;
        Timber.d("coverPath : %s", coverPath);
        if (!FileManager.isFileExist(coverPath)) {  // 边缘设备没有离线文件

            coverPath = AppDataManager.getInstance().getBaseFileUrl() + configuration.model_pic_path;
            Timber.d("coverPath : %s", coverPath);
        }
        // 加载封面
        holder.vvVideo.loadCoverImage(coverPath, R.drawable.icon_portrait_default);


        // The video source falls back from local file to remote URL in the same way as the cover.
        String videoURL = Constant.getOfficialPath("") + configuration.model_video_path;
        Timber.d("model_video_local_path = %s   videoURL : %s", configuration.model_video_path, videoURL);
        if (!FileManager.isFileExist(videoURL)) {  // 边缘设备没有离线文件

            videoURL = AppDataManager.getInstance().getBaseFileUrl() + configuration.model_video_path;
            Timber.d("videoURL : %s", videoURL);
        }

        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

        // The show type is set globally on GSYVideoType, and changeTextureViewShowType makes this
        // card's view take it up.
        GSYVideoType.setShowType(4);
        holder.vvVideo.changeTextureViewShowType();

        // Touch gestures and auto-rotation are off, playback loops and caches while playing, and
        // the player is tagged with this adapter's class name and the item position.
        gsyVideoOptionBuilder.setIsTouchWiget(false)  // 设置是否可以滑动调整
                .setUrl(videoURL)  // 设置播放url
                .setLooping(true)  // 循环
                .setCacheWithPlay(true)  // 设置边播边缓存
                .setRotateViewAuto(false)  // 设置自动旋转
                .setLockLand(true)  // 是否锁定横屏
                .setPlayTag(OfficialConfigurationAdapter.class.getSimpleName())
                .setMapHeadData(null)  // 设置额外的请求头
                .setShowFullAnimation(false)  // 是否需要全屏动画
                .setNeedLockFull(false)  // 设置是否需要锁屏动画
                .setPlayPosition(position)  // 添加播放的位置
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                    }

                    @Override
                    public void onClickBlank(String url, Object... objects) {
                        Debuger.printfLog("onClickBlank");
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);

                        // Sound is switched on only while the card's player is not full screen;
                        // entering or leaving full screen switches it on as well.
                        if (!holder.vvVideo.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);

                        GSYVideoManager.instance().setNeedMute(false);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);

                        GSYVideoManager.instance().setNeedMute(false);
                        // The first callback argument is cast to String and shown as the
                        // full-screen title.
                        holder.vvVideo.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(holder.vvVideo);
    }

    @Override
    public int getItemCount() {

        return configurationList == null ? 0 : configurationList.size();
    }

    /**
     * Match marks are cleared because they are stored by position and would point at the wrong
     * items once the list changes. A null or empty list leaves the adapter empty.
     */
    public void setConfigurationList(List<OfficialConfiguration2> beanList) {
        this.configurationList.clear();
        mMatchTag.reset();
        if (beanList != null && beanList.size() > 0) {
            this.configurationList.addAll(beanList);
        }
        notifyDataSetChanged();
    }

    public void setFilterMark(int mark) {

    }

    public boolean isMatchFilter(OfficialConfiguration2 configuration, int filterMark) {
        // Only model_id decides the result and filterMark is ignored: id 4 gives true, id 7 gives
        // false, and -3 gives false because -3 % 2 is -1.
        return configuration.model_id % 2 == 0;
    }

    public interface ItemListener {
        void onItemSelectedToCenter(int position);

        void onItemSelectedToOperate(int position, OfficialConfiguration2 configuration, String modelName);
    }

    public void setItemListener(ItemListener listener) {
        mListener = listener;
    }

    /**
     * notifyItemChanged rebinds just this card, and bindVideoView then picks the glow drawable
     * from the updated bit.
     */
    public void updateItemMatchTag(int position, boolean matchFlag) {

        if (mMatchTag == null) {
            // The sized constructor builds the chain of nodes up front so it covers the current
            // item count.
            mMatchTag = new MatchTag(getItemCount());
        }

        if (matchFlag) {
            mMatchTag.set(position);
        } else {
            mMatchTag.clear(position);
        }

        notifyItemChanged(position);
    }

    public void setItemGlowById(int glowId) {

    }

    // Bit set of matched positions, 64 bits per node, chained for larger indices
    static class MatchTag {
        static final int BITS_PER_WORD = 64;
        static final long LAST_BIT = 0x80000000_00000000L;
        /**
         * Bit i set means position i, relative to this node, is matched.
         */
        long mData = 0;
        /**
         * Holds the next 64 positions; it is created lazily by set and get.
         */
        MatchTag mNext;

        MatchTag() {
        }

        /**
         * Builds one node per started block of 64. For caps 130 the chain gets 130, then 66, then
         * 2, which makes three nodes covering 192 positions.
         */
        MatchTag(int caps) {
            if (caps > BITS_PER_WORD) {
                mNext = new MatchTag(caps - BITS_PER_WORD);
            }
        }

        private void ensureNext() {
            if (mNext == null) {
                mNext = new MatchTag();
            }
        }

        /**
         * Zeroes every node but keeps the chain, so later calls reuse the same nodes.
         */
        void reset() {
            mData = 0;
            if (mNext != null) {
                mNext.reset();
            }
        }

        void set(int index) {
            // Each node subtracts 64 and passes the index on. Index 70 ends as bit 6 of the second
            // node.
            if (index >= BITS_PER_WORD) {
                ensureNext();
                mNext.set(index - BITS_PER_WORD);
            } else {
                // The shift uses a long 1; an int 1 shifted by 32 or more would wrap within 32
                // bits.
                mData |= 1L << index;
            }
        }

        void clear(int index) {
            // Clearing past the end of the chain does nothing, because positions there read as
            // unset anyway.
            if (index >= BITS_PER_WORD) {
                if (mNext != null) {
                    mNext.clear(index - BITS_PER_WORD);
                }
            } else {
                mData &= ~(1L << index);
            }
        }

        boolean get(int index) {
            // Reading past the end of the chain adds a new empty node, so get returns false there
            // and can also grow the chain.
            if (index >= BITS_PER_WORD) {
                ensureNext();
                return mNext.get(index - BITS_PER_WORD);
            } else {
                return (mData & (1L << index)) != 0;
            }
        }
    }

}
