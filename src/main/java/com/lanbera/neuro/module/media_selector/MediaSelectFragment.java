/*
 * Shows the media selection layout and leaves view and data setup empty. On back press it pops the
 * navigation back stack itself and returns true to mark the press handled.
 */
package com.lanbera.neuro.module.media_selector;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;

public class MediaSelectFragment extends BaseFragment {

	@Override
	public int setContentView() {
		return R.layout.fragment_media_select;
	}

	@Override
	public void initView(Bundle savedInstanceState) {

	}

	@Override
	public void initData(Bundle savedInstanceState) {
	}

	@Override
	public boolean onBackPressed() {
		NavController navController = Navigation.findNavController(getView());
		navController.popBackStack();
		return true;
	}
}
