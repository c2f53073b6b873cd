/*
 * Shows seven module kinds in a two-column grid with counts the user can edit, plus a footer hint
 * and a confirm button, and saves changed counts through the presenter. initData builds the
 * entries with count 0, snapshots them as JSON in oldData and asks the presenter for user info.
 * setUserInfo then fills the counts from the stored model_number JSON and retakes the snapshot. On
 * confirm, a list whose JSON still equals the snapshot just pops back; otherwise a tag-to-count
 * map goes to the presenter. initData relies on myModules, the adapter and hint, which initView
 * creates.
 */
package com.lanbera.neuro.configuration.official.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliya.adapter.DecorAdapter;
import com.google.gson.reflect.TypeToken;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseTitleFragment;
import com.lanbera.neuro.configuration.official.home.bean.MyModule;
import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.utils.JsonTricks;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.ResourcesUtil;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresPresenter(MyModulePresenter.class)
public class MyModuleFragment extends BaseTitleFragment<MyModulePresenter> implements MyModuleView {


    @BindPresenter
    MyModulePresenter mPresenter;


    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MyModuleAdapter myModuleAdapter;
    private DecorAdapter decorAdapter;
    /**
     * Passed to MyModuleAdapter in initView; after every change the code calls
     * notifyDataSetChanged on that adapter so the grid redraws.
     */
    List<MyModule> myModules ;
    TextView hint,confirm;
    /**
     * JSON of myModules as last loaded, from defaults and then server counts; confirm compares
     * against it to skip saving when nothing changed.
     */
    String oldData;

    @Override
    public int setContentView() {
        return R.layout.fragment_my_module;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        title.setText(LanguageUtils.getLanguageString(R.string.cr_gf_mymodule));
        myModules = new ArrayList<>();
        myModuleAdapter = new MyModuleAdapter(myModules);
        decorAdapter = new DecorAdapter(myModuleAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Inflated against recyclerView without attaching, so it gets list layout params while
        // DecorAdapter adds it as the footer row.
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.my_moudle_footer, recyclerView, false);
        hint= footerView.findViewById(R.id.hint);
        confirm= footerView.findViewById(R.id.confirm);
        confirm.setText(LanguageUtils.getLanguageString(R.string.cr_confirm));
        decorAdapter.addFooterView(footerView);
        recyclerView.setAdapter(decorAdapter);
        ViewLayoutUtils.setCommMargen(recyclerView, mActivity);
        //确定
        ViewClickUtils.setClick(confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no count changed since the last snapshot, the serialised list matches oldData
                // and no request is sent.
                String myModuleString = JsonTricks.getSimpleString(myModules);
                if (TextUtils.equals(oldData,myModuleString)) {
                    Navigation.findNavController(confirm).popBackStack();
                }else {
                    // Example: joint 2, wheel 4, the rest 0 gives
                    // {"joint":2,"wheel":4,...,"skeleton":0}; HashMap fixes no key order.
                    Map model_numberMap = new HashMap();
                    for (int i = 0; i < myModules.size(); i++) {
                        MyModule myModule = myModules.get(i);
                        // Null entries are skipped, so their tags are simply absent from the
                        // request.
                        if (myModule!=null) {
                            model_numberMap.put(myModule.getTag(),myModule.getModuleCount());
                        }
                    }
                    String model_number = JsonTricks.getSimpleString(model_numberMap);
                    Map m = new HashMap();
                    // The map is nested as a string, so the body looks like
                    // {"model_number":"{\"joint\":2,...}"} rather than a nested object.
                    m.put("model_number",model_number);
                    mPresenter.setMoudleCount(JsonTricks.getSimpleString(m));
                }

            }
        });


    }



    @Override
    public void initData(Bundle savedInstanceState) {
        // Without arguments the hint text is left unset, but the grid is still built below.
        Bundle bundle = getArguments();
        String joint =LanguageUtils.getLanguageString(R.string.cr_gf_joint);
        String machinehand =LanguageUtils.getLanguageString(R.string.cr_gf_grasper);
        String wheel =LanguageUtils.getLanguageString(R.string.cr_gf_wheel);
        String infrared =LanguageUtils.getLanguageString(R.string.cr_gf_distancesensor);
        String foot =LanguageUtils.getLanguageString(R.string.cr_gf_smartfoot);
        String sucker =LanguageUtils.getLanguageString(R.string.cr_gf_suctioncup);
        String skeleton =LanguageUtils.getLanguageString(R.string.cr_gf_skeleton);

        if (bundle!=null) {
            // The key spelling "moudleName" must match what callers put into the bundle.
            String moduleName = bundle.getString("moudleName");
            String x_number = bundle.getString("x_number");
            // Each count is read and cast as a String, so x_number must carry its counts as
            // strings, e.g. "joint":"2".
            Map x_numberMap = JsonTricks.getSimpleObject(x_number, Map.class);
            String jointCount = (String) x_numberMap.get("joint");
            String machinehandCount = (String) x_numberMap.get("machinehand");
            String wheelCount = (String) x_numberMap.get("wheel");
            String infraredCount = (String) x_numberMap.get("infrared");
            String footCount = (String) x_numberMap.get("foot");
            String suckerCount = (String) x_numberMap.get("sucker");
            String skeletonCount = (String) x_numberMap.get("skeleton");
            String moduleNeed =LanguageUtils.getLanguageString(R.string.cr_gf_module_need);
            // Example: moduleName "Car", joint "2", wheel "4", others "0" gives "Car  <need>:
            // <joint>x2  <wheel>x4  ".
            StringBuilder sb = new StringBuilder(moduleName+"  "+moduleNeed+":  ");
            jointData(joint,jointCount,sb);
            jointData(machinehand,machinehandCount,sb);
            jointData(wheel,wheelCount,sb);
            jointData(infrared,infraredCount,sb);
            jointData(foot,footCount,sb);
            jointData(sucker,suckerCount,sb);
            jointData(skeleton,skeletonCount,sb);
            hint.setText(sb.toString());
        }
        String tag = "";
        String name = "";
        myModules.clear();
        // The index picks both the tag and the drawable icon_mymodule_item0 to item6, so branch
        // order must stay in step with those drawables; tags are the same keys used in x_number
        // and model_number.
        for (int i = 0; i < 7; i++) {
            MyModule myModule = new MyModule();
            if (i == 0) {
                name = joint;
                tag = "joint";
            } else if (i == 1) {
                name = machinehand;
                tag = "machinehand";
            } else if (i == 2) {
                name = wheel;
                tag = "wheel";
            } else if (i == 3) {
                name = infrared;
                tag = "infrared";
            } else if (i == 4) {
                name = foot;
                tag = "foot";
            } else if (i == 5) {
                name = sucker;
                tag = "sucker";
            } else if (i == 6) {
                name = skeleton;
                tag = "skeleton";
            }
            myModule.setModuleName(name);
            myModule.setTag(tag);
            // Every count starts at 0 and stays there unless setUserInfo finds a stored value for
            // that tag.
            myModule.setModuleCount(0);
            myModule.setRes(ResourcesUtil.getDrawable(mContext,"icon_mymodule_item"+i));
            myModules.add(myModule);
        }

        // This first snapshot counts the zeroed list as unchanged; setUserInfo retakes it once
        // server counts arrive.
        oldData = JsonTricks.getSimpleString(myModules);
        myModuleAdapter.notifyDataSetChanged();
        // Asynchronous; the result comes back through setUserInfo.
        mPresenter.getUserInfo();


    }

    // Appends "<name>x<count>" unless the required count is "0"
    private void jointData(String name, String data, StringBuilder sb) {
        if (!TextUtils.equals("0",data)) {
            sb.append(name).append("x").append(data).append("  ");
        }
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    /**
     * Navigates to this screen; the bundle should carry "moudleName" and "x_number" for the hint
     * line.
     */
    public static void startMyModuleFragment(View view, Bundle bundle) {
        Navigation.findNavController(view).navigate(R.id.fragment_mymodule, bundle);
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        // A null user or empty model_number leaves the counts and the snapshot as they are.
        if (userInfo!=null&&!TextUtils.isEmpty(userInfo.model_number)) {
            String model_number = userInfo.model_number;
            // A TypeToken keeps the Map<String,Integer> type arguments, which a plain Map.class
            // would not carry.
            Type mapType = new TypeToken<Map<String,Integer>>() {
            }.getType();
            Map<String,Integer> model_numberMap = (Map<String,Integer>)JsonTricks.jsonToMap(model_number, mapType);
            if (model_numberMap != null) {
                try {
                    for (int i = 0; i < myModules.size(); i++) {
                        MyModule myModule = myModules.get(i);
                        // Any exception stops the loop. Later entries then keep their earlier
                        // counts, and the snapshot below is still retaken.
                        // A missing tag keeps the entry's current count.
                        Integer count = model_numberMap.get(myModule.getTag());
                        if (count != null) {
                            myModule.setModuleCount(count);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Retaken so the counts just loaded are not treated as user edits on confirm.
                oldData = JsonTricks.getSimpleString(myModules);
                myModuleAdapter.notifyDataSetChanged();
            }
        }
    }
}
