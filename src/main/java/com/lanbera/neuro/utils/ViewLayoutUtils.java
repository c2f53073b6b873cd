/*
 * Static helpers that size, position and decorate Android views, plus factories for shared
 * empty-state and no-network views. The horizontal page margin depends on whether the window has a
 * notch: notched screens get the dp_44 dimension resource, others dp_16. The margin setters
 * dispatch on the concrete LayoutParams type and then write the params back so the view lays out
 * again. State comes from the AppDataManager singleton, which supplies the main activity for notch
 * detection and a hotspot flag for the no-network view. Any view passed to a layout setter must
 * already have layout params, which normally means it was inflated into or added to a parent.
 */
package com.lanbera.neuro.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lanbera.neuro.R;
import com.lanbera.neuro.data.AppDataManager;

import notchtools.geek.com.notchtools.NotchTools;

public class ViewLayoutUtils {

	private static int margin;

	/**
	 * 获取边距
	 */
	public static int getMargin() {
		// The main activity is fetched from the AppDataManager singleton on every call, so the
		// result can change once that activity is registered. With no activity registered, the
		// notch check is skipped and the narrow margin is used.
		boolean isNotch;
		Activity mainActivity = AppDataManager.getInstance().getMainActivity();
		if (mainActivity != null) {
			isNotch = NotchTools.getFullScreenTools().isNotchScreen(mainActivity.getWindow());
		} else {
			isNotch = false;
		}
		// getDimensionPixelOffset converts the dimension to pixels and truncates any fraction
		// instead of rounding it.
		if (isNotch) {
			return Utils.getApp().getResources().getDimensionPixelOffset(R.dimen.dp_44);
		} else {
			return Utils.getApp().getResources().getDimensionPixelOffset(R.dimen.dp_16);
		}
	}

	/**
	 * 获取指定activity边距
	 */
	public static int getMargin(Activity activity) {
		// Same rule as the no-argument form, but it checks the given activity's window instead of
		// the stored main activity; a null activity falls back to the dp_16 margin.
		boolean isNotch;
		if (activity != null) {
			isNotch = NotchTools.getFullScreenTools().isNotchScreen(activity.getWindow());
		} else {
			isNotch = false;
		}
		if (isNotch) {
			return Utils.getApp().getResources().getDimensionPixelOffset(R.dimen.dp_44);
		} else {
			return Utils.getApp().getResources().getDimensionPixelOffset(R.dimen.dp_16);
		}
	}

	/**
	 * 获取屏幕宽度
	 *
	 * @return int
	 */
	public static int getWidth() {
		// Uses the application context, so it works before any activity exists; getHeight below
		// does the same.
		return DensityUtils.getFullWidth(Utils.getApp());
	}

	/**
	 * 获取屏幕高度
	 *
	 * @return int
	 */
	public static int getHeight() {
		return DensityUtils.getFullHeight(Utils.getApp());
	}

	/**
	 * 获取减去边距的宽度
	 */
	public static int getSubtractMarginWidth() {
		// The margin is subtracted for both sides. With a 1080 px screen and a 48 px margin, this
		// returns 1080 - 96 = 984.
		int width = getWidth();
		return width - getMargin() * 2;
	}

	/**
	 * 获取减去边距的宽度
	 */
	public static int getSubtractMarginWidth(Activity activity) {
		// Same as above, but the margin comes from the notch state of the given activity's window.
		int width = getWidth();
		return width - getMargin(activity) * 2;
	}

	/**
	 * Sets the width and derives the height from a width-to-height ratio. The view must already
	 * have layout params, or the field write below throws NullPointerException; a wDivideH of zero
	 * gives an infinite float, which the int cast turns into Integer.MAX_VALUE.
	 */
	public static void setLayoutParams(View view, float w,
									   float wDivideH) {
		// 通过view先获取LayoutParams属性
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// Adding 0.5 before the int casts rounds to the nearest pixel. For example, w = 300.6 and
		// wDivideH = 1.5 give a width of (int) 301.1 = 301 and a height of (int) (301.1 / 1.5) =
		// (int) 200.7 = 200.
		w += 0.5;
		params.height = (int) (w / wDivideH);
		params.width = (int) (w);
		// Writing the params back through setLayoutParams requests a new layout; changing the
		// fields alone is not picked up until something else triggers a layout.
		view.setLayoutParams(params);
	}

	/**
	 * The float is cast without the 0.5 offset, so 99.9 becomes 99 here, while setLayoutParams
	 * would round it to 100.
	 */
	public static void setLayoutWidth(View view, float w) {
		// 通过view先获取LayoutParams属性
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = (int) (w);
		view.setLayoutParams(params);
	}

	/**
	 * Truncates the fraction like setLayoutWidth, and needs existing layout params for the same
	 * reason.
	 */
	public static void setLayoutHeight(View view, float h) {
		// 通过view先获取LayoutParams属性
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = (int) (h);
		view.setLayoutParams(params);
	}

	/**
	 * Height comes before width in the argument list; the values are stored as-is, so MATCH_PARENT
	 * and WRAP_CONTENT constants work too.
	 */
	public static void setLayoutWidhtAndHeight(View view, int height, int width) {
		// 通过view先获取LayoutParams属性
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = height;
		params.width = width;
		view.setLayoutParams(params);
	}

	/**
	 * Applies getMargin() to both the left and right margins, using the main activity's notch
	 * state.
	 */
	public static void setCommMargen(View view) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		int margin = ViewLayoutUtils.getMargin();
		// Each listed type extends MarginLayoutParams. For any other params type, no margin
		// changes, yet the params are still written back below, which only causes a relayout.
		if (layoutParams instanceof ConstraintLayout.LayoutParams) {
			((ConstraintLayout.LayoutParams) layoutParams).leftMargin = margin;
			((ConstraintLayout.LayoutParams) layoutParams).rightMargin = margin;
		} else if (layoutParams instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) layoutParams).leftMargin = margin;
			((LinearLayout.LayoutParams) layoutParams).rightMargin = margin;
		} else if (layoutParams instanceof RelativeLayout.LayoutParams) {
			((RelativeLayout.LayoutParams) layoutParams).leftMargin = margin;
			((RelativeLayout.LayoutParams) layoutParams).rightMargin = margin;
		} else if (layoutParams instanceof GridLayoutManager.LayoutParams) {
			((GridLayoutManager.LayoutParams) layoutParams).leftMargin = margin;
			((GridLayoutManager.LayoutParams) layoutParams).rightMargin = margin;
		}
		// A view without layout params reaches this line with null, and View.setLayoutParams
		// throws NullPointerException for null params.
		view.setLayoutParams(layoutParams);
	}

	/**
	 * Same dispatch as setCommMargen(View), but the notch check uses the given activity's window.
	 */
	public static void setCommMargen(View view, Activity activity) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		int margin = ViewLayoutUtils.getMargin(activity);
		if (layoutParams instanceof ConstraintLayout.LayoutParams) {
			((ConstraintLayout.LayoutParams) layoutParams).leftMargin = margin;
			((ConstraintLayout.LayoutParams) layoutParams).rightMargin = margin;
		} else if (layoutParams instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) layoutParams).leftMargin = margin;
			((LinearLayout.LayoutParams) layoutParams).rightMargin = margin;
		} else if (layoutParams instanceof RelativeLayout.LayoutParams) {
			((RelativeLayout.LayoutParams) layoutParams).leftMargin = margin;
			((RelativeLayout.LayoutParams) layoutParams).rightMargin = margin;
		} else if (layoutParams instanceof GridLayoutManager.LayoutParams) {
			((GridLayoutManager.LayoutParams) layoutParams).leftMargin = margin;
			((GridLayoutManager.LayoutParams) layoutParams).rightMargin = margin;
		}
		view.setLayoutParams(layoutParams);
	}

	/**
	 * Only the left margin is replaced; the right margin keeps whatever value it had.
	 */
	public static void setCommLeftMargen(View view, Activity activity) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		int margin = ViewLayoutUtils.getMargin(activity);
		if (layoutParams instanceof ConstraintLayout.LayoutParams) {
			((ConstraintLayout.LayoutParams) layoutParams).leftMargin = margin;
		} else if (layoutParams instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) layoutParams).leftMargin = margin;
		} else if (layoutParams instanceof RelativeLayout.LayoutParams) {
			((RelativeLayout.LayoutParams) layoutParams).leftMargin = margin;
		} else if (layoutParams instanceof GridLayoutManager.LayoutParams) {
			((GridLayoutManager.LayoutParams) layoutParams).leftMargin = margin;
		}
		view.setLayoutParams(layoutParams);

	}

	/**
	 * Left-only variant that takes its margin from the main activity through getMargin().
	 */
	public static void setCommLeftMargen(View view) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		int margin = ViewLayoutUtils.getMargin();
		if (layoutParams instanceof ConstraintLayout.LayoutParams) {
			((ConstraintLayout.LayoutParams) layoutParams).leftMargin = margin;
		} else if (layoutParams instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) layoutParams).leftMargin = margin;
		} else if (layoutParams instanceof RelativeLayout.LayoutParams) {
			((RelativeLayout.LayoutParams) layoutParams).leftMargin = margin;
		} else if (layoutParams instanceof GridLayoutManager.LayoutParams) {
			((GridLayoutManager.LayoutParams) layoutParams).leftMargin = margin;
		}
		view.setLayoutParams(layoutParams);

	}

	/**
	 * Right-only variant; the left margin is untouched and the margin comes from the main
	 * activity's notch state.
	 */
	public static void setCommRightMargen(View view) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		int margin = ViewLayoutUtils.getMargin();
		if (layoutParams instanceof ConstraintLayout.LayoutParams) {
			((ConstraintLayout.LayoutParams) layoutParams).rightMargin = margin;
		} else if (layoutParams instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) layoutParams).rightMargin = margin;
		} else if (layoutParams instanceof RelativeLayout.LayoutParams) {
			((RelativeLayout.LayoutParams) layoutParams).rightMargin = margin;
		} else if (layoutParams instanceof GridLayoutManager.LayoutParams) {
			((GridLayoutManager.LayoutParams) layoutParams).rightMargin = margin;
		}
		view.setLayoutParams(layoutParams);

	}

	/**
	 * Right-only variant that checks the notch on the given activity's window.
	 */
	public static void setCommRightMargen(View view, Activity activity) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		int margin = ViewLayoutUtils.getMargin(activity);
		if (layoutParams instanceof ConstraintLayout.LayoutParams) {
			((ConstraintLayout.LayoutParams) layoutParams).rightMargin = margin;
		} else if (layoutParams instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) layoutParams).rightMargin = margin;
		} else if (layoutParams instanceof RelativeLayout.LayoutParams) {
			((RelativeLayout.LayoutParams) layoutParams).rightMargin = margin;
		} else if (layoutParams instanceof GridLayoutManager.LayoutParams) {
			((GridLayoutManager.LayoutParams) layoutParams).rightMargin = margin;
		}
		view.setLayoutParams(layoutParams);

	}

	/**
	 * Sets an explicit pixel value rather than the notch-based margin; params of other types are
	 * left unchanged.
	 */
	public static void setRightMargen(View view, int margin) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams instanceof ConstraintLayout.LayoutParams) {
			((ConstraintLayout.LayoutParams) layoutParams).rightMargin = margin;
		} else if (layoutParams instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) layoutParams).rightMargin = margin;
		} else if (layoutParams instanceof RelativeLayout.LayoutParams) {
			((RelativeLayout.LayoutParams) layoutParams).rightMargin = margin;
		} else if (layoutParams instanceof GridLayoutManager.LayoutParams) {
			((GridLayoutManager.LayoutParams) layoutParams).rightMargin = margin;
		}
		view.setLayoutParams(layoutParams);
	}

	/**
	 * Top-margin counterpart of setRightMargen, with the same four supported params types.
	 */
	public static void setTopMargen(View view, int margin) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams instanceof ConstraintLayout.LayoutParams) {
			((ConstraintLayout.LayoutParams) layoutParams).topMargin = margin;
		} else if (layoutParams instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) layoutParams).topMargin = margin;
		} else if (layoutParams instanceof RelativeLayout.LayoutParams) {
			((RelativeLayout.LayoutParams) layoutParams).topMargin = margin;
		} else if (layoutParams instanceof GridLayoutManager.LayoutParams) {
			((GridLayoutManager.LayoutParams) layoutParams).topMargin = margin;
		}
		view.setLayoutParams(layoutParams);
	}

	/**
	 * Bottom-margin counterpart of setRightMargen, with the same four supported params types.
	 */
	public static void setBottompMargen(View view, int margin) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams instanceof ConstraintLayout.LayoutParams) {
			((ConstraintLayout.LayoutParams) layoutParams).bottomMargin = margin;
		} else if (layoutParams instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) layoutParams).bottomMargin = margin;
		} else if (layoutParams instanceof RelativeLayout.LayoutParams) {
			((RelativeLayout.LayoutParams) layoutParams).bottomMargin = margin;
		} else if (layoutParams instanceof GridLayoutManager.LayoutParams) {
			((GridLayoutManager.LayoutParams) layoutParams).bottomMargin = margin;
		}
		view.setLayoutParams(layoutParams);
	}

	/**
	 * Left-margin counterpart of setRightMargen; setCommLeftMargen calls this pattern with the
	 * notch-based value.
	 */
	public static void setLeftMargen(View view, int margin) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams instanceof ConstraintLayout.LayoutParams) {
			((ConstraintLayout.LayoutParams) layoutParams).leftMargin = margin;
		} else if (layoutParams instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) layoutParams).leftMargin = margin;
		} else if (layoutParams instanceof RelativeLayout.LayoutParams) {
			((RelativeLayout.LayoutParams) layoutParams).leftMargin = margin;
		} else if (layoutParams instanceof GridLayoutManager.LayoutParams) {
			((GridLayoutManager.LayoutParams) layoutParams).leftMargin = margin;
		}
		view.setLayoutParams(layoutParams);
	}

	/**
	 * Each branch adds to the existing placement instead of clearing it. In a ConstraintLayout, a
	 * rightToRight constraint set earlier stays in force; in a RelativeLayout, a previously added
	 * ALIGN_PARENT_RIGHT rule remains alongside the new rule. In a LinearLayout, the gravity field
	 * is overwritten, and a horizontal gravity only takes effect in a vertical LinearLayout.
	 */
	public static void setLeftGravity(View view) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams instanceof ConstraintLayout.LayoutParams) {
			((ConstraintLayout.LayoutParams) layoutParams).leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
		} else if (layoutParams instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.LEFT;
		} else if (layoutParams instanceof RelativeLayout.LayoutParams) {
			((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		}
		view.setLayoutParams(layoutParams);
	}

	/**
	 * Mirror of setLeftGravity with the same additive behaviour, so calling it after
	 * setLeftGravity in a ConstraintLayout leaves both sides constrained to the parent.
	 */
	public static void setRightGravity(View view) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams instanceof ConstraintLayout.LayoutParams) {
			((ConstraintLayout.LayoutParams) layoutParams).rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
		} else if (layoutParams instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.RIGHT;
		} else if (layoutParams instanceof RelativeLayout.LayoutParams) {
			((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		}
		view.setLayoutParams(layoutParams);
	}

	/**
	 * In a ConstraintLayout, only horizontal constraints to the parent are added, so vertical
	 * placement is unchanged. RelativeLayout's CENTER_IN_PARENT centres on both axes, and
	 * Gravity.CENTER in a LinearLayout centres on the cross axis.
	 */
	public static void setCenterGravity(View view) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams instanceof ConstraintLayout.LayoutParams) {
			((ConstraintLayout.LayoutParams) layoutParams).rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
			((ConstraintLayout.LayoutParams) layoutParams).leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
		} else if (layoutParams instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
		} else if (layoutParams instanceof RelativeLayout.LayoutParams) {
			((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_IN_PARENT);
		}
		view.setLayoutParams(layoutParams);
	}

	/**
	 * A non-zero id sets the left drawable and clears the other three, while an id of 0 removes
	 * all four compound drawables, not only the left one.
	 */
	public static void setDrawableLeft(TextView view, int id) {
		if (id != 0) {
			view.setCompoundDrawablesWithIntrinsicBounds(view.getContext().getResources().getDrawable(id), null, null, null);
		} else {
			view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
	}

	/**
	 * Like setDrawableLeft, an id of 0 clears all four drawables and a non-zero id replaces the
	 * other three with null.
	 */
	public static void setDrawableRight(TextView view, int id) {
		if (id != 0) {
			view.setCompoundDrawablesWithIntrinsicBounds(null, null, view.getContext().getResources().getDrawable(id), null);
		} else {
			view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
	}

	/**
	 * Unlike the left and right variants, an id of 0 does nothing and leaves existing drawables in
	 * place; a non-zero id still clears the other three.
	 */
	public static void setDrawableTop(TextView view, int id) {
		if (id != 0) {
			view.setCompoundDrawablesWithIntrinsicBounds(null, view.getContext().getResources().getDrawable(id), null, null);
		}
	}

	/**
	 * Same as setDrawableTop: a zero id is ignored, and otherwise only the bottom drawable
	 * remains.
	 */
	public static void setDrawableBottom(TextView view, int id) {
		if (id != 0) {
			view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, view.getContext().getResources().getDrawable(id));
		}
	}

	/**
	 * Inflates with attachToRoot false, so the parent only supplies layout params and the caller
	 * must add the view itself. emptyHintId must be a string resource id, since setText(int)
	 * resolves it through the resources.
	 */
	public static View getCommonEmptyView(int emptyHintId, ViewGroup parent) {
		View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_empty_view, parent, false);
		TextView emptyTextHint = emptyView.findViewById(R.id.empty_text_hint);
		emptyTextHint.setText(emptyHintId);
		return emptyView;
	}


	/**
	 * The listener is set on the root of the inflated layout, so a tap anywhere on the empty view
	 * triggers it.
	 */
	public static View getCommonEmptyView(int emptyHintId, ViewGroup parent, View.OnClickListener listener) {
		View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_empty_view, parent, false);
		TextView emptyTextHint = emptyView.findViewById(R.id.empty_text_hint);
		emptyTextHint.setText(emptyHintId);
		emptyView.setOnClickListener(listener);
		return emptyView;
	}

	/**
	 * Returns the alternate empty layout unchanged, with no hint text set and not attached to the
	 * parent.
	 */
	public static View getCommonEmptyView2(ViewGroup parent) {
		return LayoutInflater.from(parent.getContext()).inflate(R.layout.list_empty_view2, parent, false);
	}


	/**
	 * Returns the comment empty layout without attaching it to the parent.
	 */
	public static View getCommentEmptyView(ViewGroup parent) {
		return LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_list_empty, parent, false);
	}

	public static View getNetDisconnectView(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.net_disconnectview, parent, false);
		ImageView imageView = view.findViewById(R.id.netdisconnect_image);
		TextView textView = view.findViewById(R.id.netdisconnect_text);
		// The hotspot flag is read once at inflation time; the returned view does not update if
		// the flag changes later.
		if (AppDataManager.getInstance().isHostSport()) {
			imageView.setImageResource(R.drawable.img_empty_hotspot);
			textView.setText(R.string.cr_host_no_connection);
		}else{
			imageView.setImageResource(R.drawable.img_empty_internet);
			textView.setText(R.string.cr_wifi_no_connection);
		}
		return view;
	}

	/**
	 * Resolves the dimension through the application context and returns pixels, truncated toward
	 * zero by getDimensionPixelOffset.
	 */
	public static int getDimensionDp(int resId) {
		return getDimensionDp(Utils.getApp(), resId);
	}

	public static int getDimensionDp(Context context, int resId) {
		return context.getResources().getDimensionPixelOffset(resId);
	}


}
