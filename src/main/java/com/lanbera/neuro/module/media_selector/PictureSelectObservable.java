/*
 * Process-wide holder that lets picture-selection screens share three media lists: all loaded
 * media, the list being previewed, and the current selection. Each list is stored by reference, so
 * if a caller saves a list and later changes it, other readers see the change. Readers never get
 * null, because a missing list is replaced by a new empty ArrayList on first read. Clearing
 * empties the stored list in place, so references obtained earlier become empty too.
 */
package com.lanbera.neuro.module.media_selector;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectObservable {

    /**
     * Created lazily on the first getInstance call and never replaced after that.
     */
    private static PictureSelectObservable sObserver;
    private List<LocalMedia> images;
    private List<LocalMedia> previewList;
    private List<LocalMedia> selectedImages;

    public static PictureSelectObservable getInstance() {
        // The unsynchronized test skips the lock once the instance exists. The second test under
        // the lock stops two threads that both saw null from each creating an instance.
        if (sObserver == null) {
            synchronized (PictureSelectObservable.class) {
                if (sObserver == null) {
                    sObserver = new PictureSelectObservable();
                }
            }
        }
        return sObserver;
    }

    public void saveAllMediaData(List<LocalMedia> data) {
        // Stores the caller's list itself. Passing null makes the next read or add start a new
        // empty list.
        images = data;
    }

    public List<LocalMedia> addAllLocalMedias(List<LocalMedia> medias) {
        if (images == null) {
            images = new ArrayList<>();
        }
        if (medias != null) {
            // Prepends rather than appends: with images [a, b], adding [c] yields [c, a, b]. A
            // null argument leaves the contents unchanged but still creates the list if it was
            // absent.
            images.addAll(0, medias);
        }
        return images;
    }

    public List<LocalMedia> readAllMediaData() {
        if (images == null) {
            images = new ArrayList<>();
        }
        return images;
    }

    public void clearAllMediaData() {
        if (images != null) {
            // Empties the list in place and keeps the object, unlike saving null, which drops the
            // reference.
            images.clear();
        }
    }

    public void savePreviewMediaData(List<LocalMedia> data) {
        previewList = data;
    }

    public List<LocalMedia> readPreviewMediaData() {
        if (previewList == null) {
            previewList = new ArrayList<>();
        }
        return previewList;
    }

    public void clearPreviewMediaData() {
        if (previewList != null) {
            previewList.clear();
        }
    }

    public void saveSelectLocalMedias(List<LocalMedia> medias) {
        selectedImages = medias;
    }

    public List<LocalMedia> readSelectLocalMedias() {
        if (selectedImages == null) {
            selectedImages = new ArrayList<>();
        }
        return selectedImages;
    }

    public List<LocalMedia> addSelectLocalMedias(List<LocalMedia> medias) {
        if (selectedImages == null) {
            selectedImages = new ArrayList<>();
        }
        if (medias != null) {
            // Same prepend order as addAllLocalMedias: new items go before the existing selection.
            selectedImages.addAll(0, medias);
        }
        return selectedImages;
    }

    public void clearSelectedLocalMedia() {
        if (selectedImages != null) {
            selectedImages.clear();
        }
    }

}
