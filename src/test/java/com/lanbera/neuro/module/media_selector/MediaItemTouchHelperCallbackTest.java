/*
 * Puts two photos into BlogThumbnailImageAdapter on a three-column grid laid out at 900 by 900
 * pixels, wires MediaItemTouchHelperCallback in through an ItemTouchHelper, and calls the callback
 * directly on the bound holders. The asserts read the same list that was handed to setImageList,
 * so an accepted move must reorder that list in place.
 */
package com.lanbera.neuro.module.media_selector;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.community.publish.BlogThumbnailImageAdapter;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Reordering the picked photos of the publish form by dragging: photos swap places, the add cell
 * after them neither moves nor takes a photo's place.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaItemTouchHelperCallbackTest {

    @Test
    public void dragReordersPhotosButNotTheAddCell() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<LocalMedia> photos = new ArrayList<>();
        photos.add(photo(1));
        photos.add(photo(2));
        BlogThumbnailImageAdapter adapter = new BlogThumbnailImageAdapter();
        adapter.setImageList(photos);
        MediaItemTouchHelperCallback callback = new MediaItemTouchHelperCallback();
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        adapter.setItemTouchHelper(helper);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        helper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        // Measuring and laying out the list makes it create and bind its holders; without this,
        // findViewHolderForAdapterPosition returns null for every position.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 900, 900);
        RecyclerView.ViewHolder first = recyclerView.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder second = recyclerView.findViewHolderForAdapterPosition(1);
        // Position 2 is the cell after the two photos, the add cell.
        RecyclerView.ViewHolder addCell = recyclerView.findViewHolderForAdapterPosition(2);

        // Movement flags of 0 mean the helper never starts a drag or a swipe on the add cell.
        assertEquals(0, callback.getMovementFlags(recyclerView, addCell));
        // Dropping a photo on the add cell is refused, and the list stays as it was, with photo 1
        // first.
        assertFalse(callback.onMove(recyclerView, first, addCell));
        assertEquals(1, photos.get(0).getId());

        // A move between two photos is accepted and swaps them in the list: ids 1, 2 become 2, 1.
        assertTrue(callback.onMove(recyclerView, first, second));
        assertEquals(2, photos.get(0).getId());
        assertEquals(1, photos.get(1).getId());
    }

    private static LocalMedia photo(long id) {
        LocalMedia media = new LocalMedia();
        media.setId(id);
        media.setPath("/sdcard/DCIM/" + id + ".jpg");
        media.setMimeType("image/jpeg");
        return media;
    }
}
