/*
 * Row holder for a video blog post; it adds the cover video player view to the fields it inherits
 * from BaseArticleHolder.
 */
package com.lanbera.neuro.community;

import android.view.View;

import butterknife.BindView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.player.SampleCoverVideo;

public class BlogVideoHolder extends BaseArticleHolder{
    @BindView(R.id.v_video_player)
    SampleCoverVideo vVideoPlayer;

    public BlogVideoHolder(View view) {
        super(view);
    }
}
