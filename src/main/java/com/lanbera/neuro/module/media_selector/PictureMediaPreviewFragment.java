/*
 * Preview screen that only supplies its layout and leaves when back is pressed.
 */
package com.lanbera.neuro.module.media_selector;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;

@SuppressWarnings("ALL") public class PictureMediaPreviewFragment extends BaseFragment {

  @Override public boolean onBackPressed() {
    // Pops the navigation stack and returns true so the base class treats the press as handled.
    NavController navController = Navigation.findNavController(getView());
    navController.popBackStack();
    return true;
  }

  @Override public int setContentView() {
    return R.layout.fragment_picture_media_preview;
  }

  /**
   * No view setup and no data loading happen here; the screen shows only its layout.
   */
  @Override public void initView(Bundle savedInstanceState) {
  }

  @Override public void initData(Bundle savedInstanceState) {
  }
}
