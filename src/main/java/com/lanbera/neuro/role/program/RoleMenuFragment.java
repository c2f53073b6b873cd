/*
 * Shows a grid of the role's graphical programs, taken from the presenter, or the add-program
 * layout when that list is null or empty. Tapping a grid item stores it as the selection. Shortly
 * afterwards an ActionEditView floats centered over that item inside clRoot; the view is created
 * on first use and then reused. Its delete action opens a confirmation dialog. On confirm, the
 * presenter deletes the selected position, the selection is cleared, and the grid or the add
 * layout is shown again. The presenter can also push a new list through
 * refreshGraphicalProgramList, which makes the same empty-or-not switch.
 */
package com.lanbera.neuro.role.program;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.BaseTitleDialogFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.entity.RoleGraphicalProgram;
import com.lanbera.neuro.widget.ActionEditView;
import com.lanbera.neuro.widget.SteeringWheelLayout;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.Unit;

import timber.log.Timber;

/**
 * 图形化menu.
 */
@RequiresPresenter(RoleMenuPresenter.class)
public class RoleMenuFragment extends BaseFragment<RoleMenuPresenter> implements RoleMenuView {
  @BindView(R.id.img_back)
  ImageView imgBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.img_operate)
  ImageView imgOperate;
  @BindView(R.id.title_bar)
  RelativeLayout titleBar;
  @BindView(R.id.v_left_background)
  View vLeftBackground;
  @BindView(R.id.img_photo)
  ImageView imgPhoto;
  @BindView(R.id.v_steering_wheel)
  SteeringWheelLayout vSteeringWheel;
  @BindView(R.id.rl_add_program)
  LinearLayout rlAddProgram;
  @BindView(R.id.v_background)
  View vBackground;
  @BindView(R.id.rv_list)
  RecyclerView rvList;
  @BindPresenter
  RoleMenuPresenter mPresenter;
  @BindView(R.id.cl_root)
  ConstraintLayout clRoot;
  private ActionEditView graphicalEditView;

  private RoleGraphicAdapter mGraphicAdapter;
  private List<RoleGraphicalProgram> mGraphicList;
  /**
   * Item chosen in the grid; null means no selection, and then the edit view's edit and delete
   * actions only hide it and show a toast.
   */
  private RoleGraphicalProgram selectedGraphical;
  /**
   * Adapter position of the selection, reset to -1 when cleared; the delete dialog hands it to the
   * presenter, so it must be read before the selection is cleared.
   */
  private int selectedGraphicalPosition;
  /**
   * Column count used until the list's real width is known; the layout listener in initView
   * replaces it once.
   */
  private int spanCount = 5;

  @Override
  public int setContentView() {
    return R.layout.fragment_role_menu;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    tvTitle.setText("Bic");
    rvList.setOverScrollMode(View.OVER_SCROLL_NEVER);
    // Starts with the default five columns; the global layout listener below swaps in a manager
    // sized to the measured width.
    rvList.setLayoutManager(new GridLayoutManager(mContext, spanCount, RecyclerView.VERTICAL, false));
    // The edit view is placed from a one-time screen position of the tapped item, so it is hidden
    // as soon as scrolling starts rather than left floating over the wrong cell.
    rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE && graphicalEditView != null && graphicalEditView.getVisibility() == View.VISIBLE) {
          graphicalEditView.setVisibility(View.GONE);
        }
      }
    });
    // Runs on each layout pass until rvList has a nonzero width, then derives the column count and
    // unregisters itself; passes with width 0 return early and keep the listener registered.
    rvList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        if (null == rvList) {
          return;
        }
        final int listWidth = rvList.getWidth();
        final int listHeight = rvList.getHeight();
        if (listWidth == 0) {
          return;
        }
        final int itemWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_80);
        final int itemHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_80);
        // Integer division keeps only whole items: a 1000 px wide list with 240 px items gives
        // 1000 / 240 = 4 columns.
        spanCount = listWidth / itemWidth;
        Timber.i("rvList getWidth =  %d , getHeight =  %d \n item getWidth =  %d , getHeight =  %d \n spanCount =  %d", listWidth, listHeight, itemWidth, itemHeight, spanCount);
        rvList.setLayoutManager(new GridLayoutManager(mContext, spanCount, RecyclerView.VERTICAL, false));
        // Removing the listener here keeps later layouts, including the one the new layout manager
        // causes, from rebuilding the manager again.
        rvList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }
    });
    mGraphicAdapter = new RoleGraphicAdapter();
    mGraphicAdapter.setOnItemClickListener(new RoleGraphicAdapter.OnItemClickListener() {
      @Override
      public void onItemSelect(int position, RoleGraphicAdapter.GraphicItemViewHolder holder, RoleGraphicalProgram graphicInfo) {
        // Position and item are stored even when the item is null, so a null item clears the
        // selection without showing the edit view.
        selectedGraphicalPosition = position;
        selectedGraphical = graphicInfo;
        if (selectedGraphical != null) {
          // The edit view is placed over the holder's imgAction 100 ms later, through a Handler
          // bound to the calling thread's looper; a null holder at that point skips it.
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              if (null != holder) {
                showGraphicalEditView(holder.imgAction);
                graphicalEditView.startShowAnimation();
              }
            }
          }, 100);
        }
      }

      @Override
      public void onAddClick() {
        // Only the item is cleared; selectedGraphicalPosition keeps its last value.
        selectedGraphical = null;
      }
    });
    rvList.setAdapter(mGraphicAdapter);
    onViewClick();
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // A null or empty list shows rlAddProgram instead of the grid; otherwise the adapter gets the
    // list and is redrawn.
    mGraphicList = mPresenter.getProgramList();
    if (null != mGraphicList && mGraphicList.size() > 0) {
      rlAddProgram.setVisibility(View.GONE);
      rvList.setVisibility(View.VISIBLE);
      mGraphicAdapter.setGraphicList(mGraphicList, false);
      mGraphicAdapter.notifyDataSetChanged();
    } else {
      rvList.setVisibility(View.GONE);
      rlAddProgram.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public boolean onBackPressed() {
    // The NavController is looked up from imgBack's view tree, so imgBack must still be bound and
    // attached inside a navigation host.
    Navigation.findNavController(imgBack).popBackStack();
    return false;
  }

  private void onViewClick() {
    // throttleFirst passes the first tap and drops further taps within
    // Constant.BUTTON_THROTTLE_TIME, so a quick double tap pops the back stack once.
    RxView.clicks(imgBack).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
      @Override
      public void accept(Unit unit) throws Exception {
        onBackPressed();
      }
    });
    RxView.clicks(imgOperate).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
      @Override
      public void accept(Unit unit) throws Exception {
      }
    });
  }

  /**
   * 初始化GraphicalEditView.
   */
  public void initGraphicalEditView() {
    // Called lazily from showGraphicalEditView; the fixed id lets the ConstraintSet there target
    // this view, and addView puts it after clRoot's existing children so it draws on top.
    graphicalEditView = new ActionEditView(mContext);
    graphicalEditView.setId(R.id.graphical_edit_view);
    ViewGroup parent = (ViewGroup) graphicalEditView.getParent();
    if (null != parent) {
      parent.removeView(graphicalEditView);
    }
    clRoot.addView(graphicalEditView);
    graphicalEditView.setOnClickListener(new ActionEditView.OnMenuClickListener() {
      @Override
      public void onEditClicked() {
        graphicalEditView.setVisibility(View.GONE);
        // Edit hides the menu in every case; with no selection it also shows a toast.
        if (selectedGraphical == null) {
          showNegativeToast("未找到相关图形化!", "");
        }
      }

      @Override
      public void onDeleteClicked() {
        if (selectedGraphical == null) {
          graphicalEditView.setVisibility(View.GONE);
          showNegativeToast("未找到相关图形化!", "");
          return;
        }
        // Type 1 picks the graphical-program wording of the dialog; the name comes from the
        // current selection.
        showDeleteDialog(1, selectedGraphicalPosition, selectedGraphical.gui_name);
      }

      @Override
      public void onPlayClicked() {
      }

      @Override
      public void onStopClicked() {
      }
    });
  }

  /**
   * 设置GraphicalEditView位置
   */
  private void showGraphicalEditView(View anchorLayout) {
    // The anchor's screen position minus clRoot's screen position gives the anchor's offset inside
    // clRoot, which is what the constraint margins below need.
    int[] anchorLocation = new int[2];
    //anchorLayout绝对位置
    anchorLayout.getLocationOnScreen(anchorLocation);
    float anchorX = anchorLocation[0];
    float anchorY = anchorLocation[1];
    //获取本页面坐标
    int[] layoutLocation = new int[2];
    clRoot.getLocationOnScreen(layoutLocation);
    float layoutX = layoutLocation[0];
    float layoutY = layoutLocation[1];
    //根据差值得到相对clRoot的距离
    float ranX = anchorX - layoutX;
    float ranY = anchorY - layoutY;
    int anchorLayoutWidth = anchorLayout.getWidth();
    int anchorLayoutHeight = anchorLayout.getHeight();

    // The edit view is created here on first use, after the anchor offset has been measured.
    if (graphicalEditView == null) {
      initGraphicalEditView();
    }

    int toX;
    int toY;
    ConstraintSet constraintSet = new ConstraintSet();

    // Before the edit view is laid out its size reads 0, so its mWidth and mHeight fields are used
    // instead; e.g. offset (300, 400), anchor 200x200, view 400x400 gives toX = 300 + 100 - 200 =
    // 200 and toY = 400 + 100 - 200 = 300, centering it over the anchor.
    if (graphicalEditView.getWidth() == 0 || graphicalEditView.getHeight() == 0) {
      toX = (int) ranX + anchorLayoutWidth / 2 - graphicalEditView.mWidth / 2;
      toY = (int) ranY + anchorLayoutHeight / 2 - graphicalEditView.mHeight / 2;
    } else {
      toX = (int) ranX + anchorLayoutWidth / 2 - graphicalEditView.getWidth() / 2;
      toY = (int) ranY + anchorLayoutHeight / 2 - graphicalEditView.getHeight() / 2 ;
    }
    graphicalEditView.setVisibility(View.VISIBLE);
    // Only the first letter of the name is shown, upper-cased; a null or empty name shows an empty label.
    graphicalEditView.setGraphicalName(selectedGraphical.gui_name == null || selectedGraphical.gui_name.isEmpty() ? "" : selectedGraphical.gui_name.substring(0, 1).toUpperCase());
    // Pins the view to clRoot's top and start with margins toY and toX, sizes it to wrap its
    // content, and applies only this set to clRoot.
    constraintSet.connect(graphicalEditView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, toY);
    constraintSet.connect(graphicalEditView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, toX);
    constraintSet.constrainHeight(graphicalEditView.getId(), ConstraintSet.WRAP_CONTENT);
    constraintSet.constrainWidth(graphicalEditView.getId(), ConstraintSet.WRAP_CONTENT);
    constraintSet.applyTo(clRoot);
  }

  /**
   * Hides the edit view if it is showing and resets the selection to none: position -1, item null.
   */
  private void hideGraphicalEditViewAndClearSelectedGraphical() {
    if (null != graphicalEditView && graphicalEditView.getVisibility() == View.VISIBLE) {
      graphicalEditView.setVisibility(View.GONE);
    }
    selectedGraphicalPosition = -1;
    selectedGraphical = null;
  }

  /**
   * @param type 0 是动作删除提示 ；  1 是图形化删除提示
   * @param position : rv adapter的 position
   * @param name 图形化名称
   */
  public void showDeleteDialog(int type, int position, String name) {
    // Type 0 chooses the action-delete title and message; any other value chooses the
    // graphical-delete ones, not only 1.
    final BaseTitleDialogFragment deleteDialog = new BaseTitleDialogFragment();
    deleteDialog.setTitle(type == 0 ? R.string.cr_custom_robot_action_delete : R.string.cr_custom_robot_gui_delete);
    deleteDialog.setMessage(mContext.getResources().getString(type == 0 ? R.string.cr_custom_robot_action_delete_tip : R.string.cr_custom_robot_gui_delete_tip));
    // Touching outside does not dismiss the dialog; it closes through its cancel or confirm
    // button.
    deleteDialog.setCanceledOnTouchOutside(false);
    deleteDialog.setCancelClickListener(R.string.cr_cancel, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        hideDialog(deleteDialog, "tag_delete_dialog", true);
      }
    });
    deleteDialog.setConfirmClickListener(R.string.cr_confirm, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Order matters: the presenter deletes at selectedGraphicalPosition before
        // hideGraphicalEditViewAndClearSelectedGraphical resets that position to -1.
        hideDialog(deleteDialog, "tag_delete_dialog", true);
        Timber.i("onDeleteClicked:  list size : " + mGraphicList.size() + " list item size : " + mGraphicAdapter.getItemCount() + " selectedGraphicalPosition : " + selectedGraphicalPosition);
        mPresenter.deleteGraphical(selectedGraphicalPosition);
        hideGraphicalEditViewAndClearSelectedGraphical();
        mGraphicAdapter.notifyDataSetChanged();
        // The empty-or-not switch reads mGraphicList after the delete; when items remain, the
        // adapter gets the list again and is reattached to rvList.
        if (null != mGraphicList && mGraphicList.size() > 0) {
          rlAddProgram.setVisibility(View.GONE);
          rvList.setVisibility(View.VISIBLE);
          mGraphicAdapter.setGraphicList(mGraphicList, false);
          rvList.setAdapter(mGraphicAdapter);
          mGraphicAdapter.notifyDataSetChanged();
        } else {
          rvList.setVisibility(View.GONE);
          rlAddProgram.setVisibility(View.VISIBLE);
        }
      }
    });
    showDialog(deleteDialog, "tag_delete_dialog", true);
  }

  @Override
  public void refreshGraphicalProgramList(List<RoleGraphicalProgram> graphicList) {
    // Replaces the held list reference, so later deletes and size checks in the delete dialog use
    // this list.
    this.mGraphicList = graphicList;
    if (null != mGraphicList && mGraphicList.size() > 0) {
      rlAddProgram.setVisibility(View.GONE);
      rvList.setVisibility(View.VISIBLE);
      mGraphicAdapter.setGraphicList(mGraphicList, false);
      mGraphicAdapter.notifyDataSetChanged();
    } else {
      rvList.setVisibility(View.GONE);
      rlAddProgram.setVisibility(View.VISIBLE);
    }
  }
}
