/*
 * Shows a bottom share sheet listing target apps and turns a tap into a listener callback, then
 * sends text, one or more images, or a video to a chosen package through Android send intents. The
 * caller sets the content kind (shareType), the content (URL, file path or image paths) and com_id
 * before or after createDialog(), which builds the row from getShareList() and wires the clicks. A
 * tap checks the app is installed, dismisses the sheet and reports com_id, package and platform
 * name to OnShareItemClickListener, picking noSupportSharText when that app cannot take the
 * current kind. share() reads the same shareType field to choose which intent builder runs, so
 * content and kind must be set before it is called.
 */
package com.lanbera.neuro.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.util.Log;
import com.lanbera.neuro.R;
import com.lanbera.neuro.community.bean.ShareBean;
import com.lanbera.neuro.community.newcommunity.details.ShareDialogAdapter;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.utils.AppUtils;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.NavigationBarUtil;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import notchtools.geek.com.notchtools.NotchTools;

public class ShareDialog extends Dialog {
    int shareType =1; //默认是1是文字，2是单个图片 ，3多个图片,4视频
    /**
     * Text payload for shareType 1 and what copyUrl() copies; also overwritten by
     * setBlogSharUrl().
     */
    String shareUrl;
    /**
     * Single file used by both shareType 2 (image) and shareType 4 (video).
     */
    String filePath;
    List<String> imagePaths;
    /**
     * Passed back unchanged in every listener callback; stays 0 if setComId() is never called.
     */
    int com_id;

    /**
     * Routing in createDialog() matches these with TextUtils.equals, so a value changed here must
     * still equal what the item-click branch assigns.
     */
    String wechatPackageName="com.tencent.mm";
    String qqPackageName="com.tencent.mobileqq";
    String sinaPackageName="com.sina.weibo";
    public String kuaishouPackageName="com.smile.gifmaker";
    String douyinPackageName="com.ss.android.ugc.aweme";
    String tikTokPackageName="com.zhiliaoapp.musically";
    public String youtubePackageName="com.google.android.youtube";
    String faceBookPackageName="com.facebook.katana";
     String biliPackageName="tv.danmaku.bili";
     String twitterPackageName="com.twitter.android";
     String gagPackageName="com.ninegag.android.app";
     String instagramPackageName="com.instagram.android";
     String redditPackageName="com.reddit.frontpage";
     String linePackageName="jp.naver.line.android";

    public void setComId(int comId) {
        com_id = comId;
    }

    /**
     * Callbacks fire only after the sheet has dismissed itself; the copy callback always gets an
     * empty package name and the platform name "copy".
     */
    public interface OnShareItemClickListener {
        void onCopyItemClick(int com_id, String packageName, String platformName);
        void onShareItemClick(int com_id, String packageName,String platformName);

        /**
         * Chosen instead of onShareItemClick when the tapped app is in the restricted group and
         * cannot take the current shareType.
         */
        void noSupportSharText(int com_id, String packageName, String platformName);
    }

    OnShareItemClickListener onShareItemClickListener;

    public ShareDialog(Context context) {
        super(context,R.style.commont_dialog);
    }

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnShareItemClickListener(OnShareItemClickListener onShareItemClickListener) {
        this.onShareItemClickListener = onShareItemClickListener;
    }

    /**
     * Looks up the URL stored per com_id by setBlogSharUrl(); returns null when no URL was ever
     * stored or none for this id, and never falls back to shareUrl.
     */
    public String getShareUrl(int com_id) {
        if (blogShareUrl != null&&blogShareUrl.containsKey(com_id)) {
            return blogShareUrl.get(com_id);
        }
        return null;
    }

    /**
     * Must run before show(), since it sets the content view and window attributes; it returns
     * this so calls can be chained.
     */
    public ShareDialog createDialog(Context mContext) {
        List<ShareBean> shareBeans= getShareList(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_item_dialog, null);
        // Sheet width is capped at screen width minus dp_140; the same value bounds the recycler
        // width computed after layout below.
        int maxWidth = ViewLayoutUtils.getWidth()- ViewLayoutUtils.getDimensionDp(R.dimen.dp_140);
        if (view instanceof ConstraintLayout){
            ConstraintLayout cl = (ConstraintLayout) view;
            cl.setMaxWidth(maxWidth);
        }
        ImageView closeIv = view.findViewById(R.id.share_dialog_close);
        ViewClickUtils.setClick(closeIv, v -> {
            if (isShowing()){
                dismiss();
            }
        });

        TextView copyUrlTv = view.findViewById(R.id.share_dialog_copy_url);
        // Copy only acts while the sheet is showing, so a repeated tap after dismissal does not
        // fire the callback twice.
        ViewClickUtils.setClick(copyUrlTv, v -> {
            if (isShowing()){
               dismiss();
                if (onShareItemClickListener != null) {
                    onShareItemClickListener.onCopyItemClick(com_id,"","copy");
                }
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.share_dialog_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false));
        ShareDialogAdapter shareDialogAdapter = new ShareDialogAdapter(shareBeans);
        shareDialogAdapter.setOnItemClickListener((position, v) -> {
            // The content kind is read as this.shareType below.
            ShareBean shareBean = shareBeans.get(position);
            if (shareBean==null) return;
            String packageName="";
            String platformName="";
            // A type not listed here leaves packageName and platformName empty, and that empty
            // name then goes to the install check.
            if (shareBean.type==1){
                packageName=wechatPackageName;
                platformName="wechat";
            }else if(shareBean.type==2){
                packageName=sinaPackageName;
                platformName="weibo";
            }else if (shareBean.type==3){
                packageName=douyinPackageName;
                platformName="douyin";
            }else if (shareBean.type==5){
                packageName=qqPackageName;
                platformName="qq";
            }else if (shareBean.type==6){
                packageName=kuaishouPackageName;
                platformName="kuaishou";
            }else if (shareBean.type==7){
                packageName=faceBookPackageName;
                platformName="faceBook";
            }else if (shareBean.type==8){
                packageName=twitterPackageName;
                platformName="twitter";
            }else if (shareBean.type==9){
                packageName=tikTokPackageName;
                platformName="tikTok";
            }else if (shareBean.type==10){
                packageName=instagramPackageName;
                platformName="instagram";
            }else if (shareBean.type==11){
                packageName=youtubePackageName;
                platformName="youtube";
            }else if (shareBean.type==12){
                packageName=gagPackageName;
                platformName="gag";
            }else if (shareBean.type==13){
                packageName=redditPackageName;
                platformName="reddit";
            }else if (shareBean.type==14){
                packageName=linePackageName;
                platformName="line";
            }
            boolean isInstall = AppUtils.isInstallApp(mContext,packageName);
            // An app that is not installed only shows a toast; the sheet stays open and no
            // callback fires.
            if (!isInstall){
                AppDataManager.getInstance().getMainActivity().showNegativeToast(LanguageUtils.getLanguageString(R.string.no_install_app),"");
                return;
            }
            dismiss();
            if (onShareItemClickListener != null) {
                // Six packages form a restricted group: text (shareType 1) is refused for all of
                // them, images (2 or 3) are refused only for youtubePackageName, and any other
                // kind goes through. Example: instagramPackageName with shareType 1 calls
                // noSupportSharText, with shareType 2 calls onShareItemClick.
                if (TextUtils.equals(packageName,gagPackageName)
                    ||TextUtils.equals(packageName,tikTokPackageName)
                        ||TextUtils.equals(packageName,youtubePackageName)
                        ||TextUtils.equals(packageName,douyinPackageName)
                        ||TextUtils.equals(packageName,kuaishouPackageName)
                        ||TextUtils.equals(packageName,instagramPackageName)){
                    if (this.shareType==1){
                        onShareItemClickListener.noSupportSharText(com_id,packageName,platformName);
                    }else if (this.shareType==2||this.shareType==3){
                        if (TextUtils.equals(packageName,youtubePackageName)){
                            onShareItemClickListener.noSupportSharText(com_id,packageName,platformName);
                        }else {
                            onShareItemClickListener.onShareItemClick(com_id,packageName,platformName);
                        }

                    }else {
                        onShareItemClickListener.onShareItemClick(com_id,packageName,platformName);
                    }

                }else {
                    onShareItemClickListener.onShareItemClick(com_id,packageName,platformName);
                }

            }

        });
        recyclerView.setAdapter(shareDialogAdapter);
        // Posted so it runs after the first layout pass, when getWidth() on the recycler and copy
        // text returns measured sizes instead of 0.
        recyclerView.post(()->{
            if (recyclerView!=null){
                int recyclerViewWidth = recyclerView.getWidth();
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
                int recyclerViewEndMargin = layoutParams.getMarginEnd();
                int recyclerViewStartMargin = layoutParams.getMarginStart();

                int copyTextWidth = copyUrlTv.getWidth();
                ConstraintLayout.LayoutParams copyTextLayoutParams = (ConstraintLayout.LayoutParams) copyUrlTv.getLayoutParams();
                int copyTextViewEndMargin = copyTextLayoutParams.getMarginEnd();
                int copyTextViewStartMargin = copyTextLayoutParams.getMarginStart();
                // Total row width is the recycler plus the copy text, each with its start and end
                // margins.
                int shouldWidth = recyclerViewWidth+recyclerViewEndMargin+recyclerViewStartMargin+copyTextWidth+copyTextViewEndMargin+copyTextViewStartMargin;
                if (shouldWidth>maxWidth){
                    // Shrinks the recycler so the row fits, letting it scroll sideways. Example:
                    // maxWidth 900, recycler 1000 with margins 20+20, copy text 100 with margins
                    // 10+10 gives 1160 > 900, so the new width is 900-10-100-10-20-20 = 740.
                    int newRecWidth = maxWidth - copyTextViewEndMargin - copyTextWidth - copyTextViewStartMargin - recyclerViewEndMargin - recyclerViewStartMargin;
                    layoutParams.width = newRecWidth;
                }else {
                    // Fits already: pins the width to the measured size in pixels.
                    layoutParams.width = recyclerViewWidth;
                }
                recyclerView.setLayoutParams(layoutParams);

            }
        });


        ViewColorUtils.setShapeSolidBg(view, ViewColorUtils.getColor(R.color.white), ViewLayoutUtils.getDimensionDp(R.dimen.dp_16));
        setContentView(view);
        Window window = getWindow();
        // Anchors the sheet to the bottom; with bottom gravity, the y set below is a gap measured
        // up from the bottom edge.
        window.getAttributes().gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.animstyle);
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = ViewLayoutUtils.getDimensionDp(R.dimen.dp_20);
        window.setAttributes(params);
        // Back press and outside taps no longer close the sheet; only the close icon, copy or an
        // app tap dismiss it.
        setCancelable(false);
        return this;
    }

    /**
     * Dispatches on the current shareType field; a value other than 1 to 4 does nothing. An empty
     * packageName skips setPackage, so the system picks the handler.
     */
    public void share(Context mContext,String packageName) {
        Log.e("TAGGG","packageName=="+packageName+"   shareType=="+shareType);
        if (shareType == 1) {
           shareText(mContext,packageName,shareUrl);
        } else if (shareType == 2) {
            shareImage(mContext,packageName,filePath);
        } else if (shareType == 3) {
            shareMoreImage(mContext,packageName,imagePaths);
        }else if (shareType == 4){
            shareVideo(mContext,packageName,filePath);
        }
    }

    /**
     * Static so the list can be built without a dialog. The "googleplay" flavor yields eight
     * entries with types 7 to 14, every other flavor five entries with types 1, 2, 3, 5 and 6;
     * list order sets icon order and the type drives the package mapping in createDialog().
     */
    public static List<ShareBean> getShareList(Context mContext){
        List<ShareBean> shareBeanList = new ArrayList<>();
        if(TextUtils.equals("googleplay",AppUtils.getAppFlavorName(mContext))) {
            // Each index gets exactly one branch, so the list holds one entry per index in this
            // order.
            for (int i = 0; i < 8; i++) {
                ShareBean shareBean = new ShareBean();
                if (i == 0) {
                    shareBean.name = LanguageUtils.getLanguageString(R.string.share_facebook);
                    shareBean.res = R.drawable.icon_share_facebook;
                    shareBean.type = 7;
                } else if (i == 1) {
                    shareBean.name = LanguageUtils.getLanguageString(R.string.share_twitter);
                    shareBean.res = R.drawable.icon_share_twiiter;
                    shareBean.type = 8;
                } else if (i == 2) {
                    shareBean.name = LanguageUtils.getLanguageString(R.string.share_tiktok);
                    shareBean.res = R.drawable.icon_share_tiktok;
                    shareBean.type = 9;
                } else if (i == 3) {
                    shareBean.name = LanguageUtils.getLanguageString(R.string.share_instagram);
                    shareBean.res = R.drawable.icon_share_instgram;
                    shareBean.type = 10;
                } else if (i == 4) {
                    shareBean.name = LanguageUtils.getLanguageString(R.string.share_youtubi);
                    shareBean.res = R.drawable.icon_share_youtube;
                    shareBean.type = 11;
                } else if (i == 5) {
                    shareBean.name = LanguageUtils.getLanguageString(R.string.share_gag);
                    shareBean.res = R.drawable.icon_share_gag;
                    shareBean.type = 12;
                } else if (i == 6) {
                    shareBean.name = LanguageUtils.getLanguageString(R.string.share_reddit);
                    shareBean.res = R.drawable.icon_share_reddit;
                    shareBean.type = 13;
                } else if (i == 7) {
                    shareBean.name = LanguageUtils.getLanguageString(R.string.share_line);
                    shareBean.res = R.drawable.icon_share_line;
                    shareBean.type = 14;
                }
                shareBeanList.add(shareBean);

            }
        }else {
            for (int i = 0; i < 5; i++) {
                ShareBean shareBean = new ShareBean();
                if (i == 0) {
                    shareBean.name = LanguageUtils.getLanguageString(R.string.share_wechat);
                    shareBean.res = R.drawable.icon_share_wechat;
                    shareBean.type = 1;
                } else if (i == 1) {
                    shareBean.name = LanguageUtils.getLanguageString(R.string.share_weibo);
                    shareBean.res = R.drawable.icon_share_weibo;
                    shareBean.type = 2;
                } else if (i == 2) {
                    shareBean.name = LanguageUtils.getLanguageString(R.string.share_douyin);
                    // Shares its icon with the type 9 entry; only name and type differ.
                    shareBean.res = R.drawable.icon_share_tiktok;
                    shareBean.type = 3;
                } else if (i == 3) {
                    shareBean.name = LanguageUtils.getLanguageString(R.string.share_qq);
                    shareBean.res = R.drawable.icon_share_qq;
                    shareBean.type = 5;
                } else if (i == 4) {
                    shareBean.name = LanguageUtils.getLanguageString(R.string.share_kuaishou);
                    shareBean.res = R.drawable.icon_share_kuaishou;
                    shareBean.type = 6;
                }
                shareBeanList.add(shareBean);

            }
        }
        return shareBeanList;
    }



    @Override
    public void show() {
        // Window tweaks from NavigationBarUtil and NotchTools are applied before super.show(), so
        // they are already set when the window is first displayed.
        NavigationBarUtil.focusNotAle(getWindow());
        NotchTools.getFullScreenTools().fullScreenUseStatus(this.getWindow());
        NavigationBarUtil.clearFocusNotAle(getWindow());
        super.show();
    }

    /**
     * Copies the last URL passed to setSharUrl() or setBlogSharUrl(), whatever com_id it came
     * from, then confirms with a toast on the main activity.
     */
    public void copyUrl() {
        Utils.copyText(getContext(), shareUrl);

        AppDataManager.getInstance().getMainActivity().showPositiveToast(R.string.cr_msg_copyed,"");
    }

    private void shareText(Context mContext,String packageName,String text) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The install check runs only when a package is named; with no package the intent stays
        // open to any matching app.
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
            boolean isInstall = AppUtils.isInstallApp(mContext,packageName);
            if (!isInstall){
                AppDataManager.getInstance().getMainActivity().showNegativeToast(LanguageUtils.getLanguageString(R.string.no_install_app),"");
                return;
            }
        }
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/*");// 文字分享
        // Wrapped in a chooser, unlike the file shares below, which start the send intent
        // directly.
        mContext.startActivity(Intent.createChooser(intent, LanguageUtils.getLanguageString(R.string.cm_share)));
    }

    private void shareImage(Context mContext,String packageName,String imagePath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
            boolean isInstall = AppUtils.isInstallApp(mContext,packageName);
            if (!isInstall){
                AppDataManager.getInstance().getMainActivity().showNegativeToast(LanguageUtils.getLanguageString(R.string.no_install_app),"");
                return;
            }
        }
        Uri imageUrl;
        if (Build.VERSION.SDK_INT >= 24) {
            // getUriForFile throws IllegalArgumentException when the path is not under a root
            // configured for that provider.
            imageUrl = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider",
                    new File(imagePath));
        } else {
            imageUrl = Uri.fromFile(new File(imagePath));
        }
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, imageUrl);
        mContext.startActivity(intent);

    }

    /**
     * Public, unlike the other builders, so callers can send a list directly. It still needs the
     * same installed check and FileProvider setup.
     */
    public void shareMoreImage(Context mContext,String packageName,List<String> imageUrls) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
            boolean isInstall = AppUtils.isInstallApp(mContext,packageName);
            if (!isInstall){
                AppDataManager.getInstance().getMainActivity().showNegativeToast(LanguageUtils.getLanguageString(R.string.no_install_app),"");
                return;
            }
        }
        Log.e("shareVideo", "imageUrls==" + imageUrls.toString());
        ArrayList<Uri> imageList = new ArrayList<>();

        // Converts each path in order, so the receiving app gets the images in list order; an
        // empty list sends an empty stream list.
        for (int i = 0; i < imageUrls.size(); i++) {
            String imageUrl = imageUrls.get(i);
            Uri imageUri = null;
            if (Build.VERSION.SDK_INT >= 24) {
                imageUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", new File(imageUrl));
            } else {
                imageUri = Uri.fromFile(new File(imageUrl));
            }
            imageList.add(imageUri);
        }
        // ACTION_SEND_MULTIPLE reads EXTRA_STREAM as a parcelable list, so a single-Uri extra
        // would not be read here.
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageList);
        intent.setType("image/*");
        mContext.startActivity(intent);
    }

    private void shareVideo(Context mContext,String packageName, String videoPath) {
        Intent intent = new Intent(Intent.ACTION_SEND);

        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
            boolean isInstall = AppUtils.isInstallApp(mContext, packageName);
            if (!isInstall) {
                AppDataManager.getInstance().getMainActivity().showNegativeToast(LanguageUtils.getLanguageString(R.string.no_install_app), "");
                return;
            }
        }
        intent.setType("video/*");
        File videoFile = new File(videoPath);
        // Only logs whether the file exists; a missing file still goes on to URI creation and the
        // send.
        Log.e("shareVideo", "path==" + videoPath + "   file.exists()==" + videoFile.exists());
        Uri videoUri;
        if (Build.VERSION.SDK_INT >= 24) {
            videoUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", videoFile);
        } else {
            videoUri = Uri.fromFile(videoFile);
        }
        intent.putExtra(Intent.EXTRA_STREAM, videoUri);
        mContext.startActivity(intent);
    }

      Map<Integer,String> blogShareUrl;
    /**
     * Stores the URL under com_id for getShareUrl() and also makes it the current shareUrl used by
     * text sharing and copyUrl(); a repeated com_id overwrites the older entry.
     */
    public void setBlogSharUrl(int com_id,String sharUrl) {
        if (blogShareUrl == null) {
            blogShareUrl = new HashMap<>();
        }

        shareUrl = sharUrl;
        blogShareUrl.put(com_id, sharUrl);
    }



    /**
     * Sets only the current URL; the per-id map from setBlogSharUrl() is left unchanged.
     */
    public void setSharUrl(String sharUrl) {
        shareUrl = sharUrl;
    }

    /**
     * Read both by the tap routing in createDialog() and by share(), so change it before either
     * runs.
     */
    public void setSharType(int shareType) {
        this.shareType = shareType;
    }

    public int getSharType() {
        return shareType;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Used only by shareType 3; the list is kept as given and read when share() runs.
     */
    public void setImagePaths(List<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

}
