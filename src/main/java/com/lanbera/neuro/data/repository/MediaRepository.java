/*
 * Holds two public, mutable lists of LocalMedia, one for local media and one for selected media;
 * the getters return these same lists.
 */
package com.lanbera.neuro.data.repository;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class MediaRepository {
    public List<LocalMedia> localMedias = new ArrayList<>();
    public List<LocalMedia> selectedMedias = new ArrayList<>();

    public List<LocalMedia> getSelectedMedias() {
        return selectedMedias;
    }

    public List<LocalMedia> getLocalMedias() {
        return localMedias;
    }
}
