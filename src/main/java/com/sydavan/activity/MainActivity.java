/*
 * Hosts the app's five bottom tabs and several app-wide reactions. initTab builds the tabs in a
 * fixed order and selects the one named by the "position" intent extra. EventBus subscriptions are
 * registered in onStart and removed in onStop. While the activity is visible they switch tabs on
 * MessageEvent and force a return to login on OfflineEvent. Every onResume posts UpdateUserEvent,
 * refreshes the stored user from the server and checks for a newer app version, offering a browser
 * download. A back press only exits when repeated within two seconds.
 */
package com.sydavan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.sydavan.SydavanApplication;
import com.sydavan.R;
import com.sydavan.bean.MessageEvent;
import com.sydavan.bean.Tab;
import com.sydavan.bean.UpdteEntiy;
import com.sydavan.bean.UserInfo;
import com.sydavan.dialog.CommomDialog;
import com.sydavan.eventbus.OfflineEvent;
import com.sydavan.eventbus.UpdateTaskEvent;
import com.sydavan.eventbus.UpdateUserEvent;
import com.sydavan.fragment.HomeFragment;
import com.sydavan.fragment.MerchantFragment;
import com.sydavan.fragment.MineFragment;
import com.sydavan.fragment.NearFragment;
import com.sydavan.fragment.TaskFragment;
import com.sydavan.msg.LoginRespMsg;
import com.sydavan.utils.InstallUtil;
import com.sydavan.widget.FragmentTabHost;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.citylist.Toast.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    private FragmentTabHost mTabhost;
    private LayoutInflater mInflater;
    private NearFragment shopCartFragment;
    /**
     * List order defines tab indices: 0 home, 1 task, 2 merchant, 3 near, 4 mine; the event
     * handler and the position extra rely on these indices.
     */
    private List<Tab> mTabs = new ArrayList<>();
    /**
     * Initial tab index taken from the launching intent; 0 (home) when the extra is missing.
     */
    private int position = 0;
    @Override
    protected void onStart() {
        super.onStart();
        // Registration here is paired with unregister in onStop, so events are delivered only
        // while the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getContentResourseId() {
        return R.layout.activity_main;
    }
    @Override
    protected void init() {
        initTab();

    }

    private void initTab() {
        position = getIntent().getIntExtra("position",0);
        Tab homeTab = new Tab(HomeFragment.class, R.string.home, R.drawable.selector_icon_home);
        Tab taskTab = new Tab(TaskFragment.class, R.string.task, R.drawable.selector_icon_task);
        Tab merchantTab = new Tab(MerchantFragment.class, R.string.merchant, R.drawable.selector_icon_merchant);
        Tab nearTab = new Tab(NearFragment.class, R.string.near, R.drawable.selector_icon_near);
        Tab mineTab = new Tab(MineFragment.class, R.string.mine, R.drawable.selector_icon_mine);

        mTabs.add(homeTab);
        mTabs.add(taskTab);
        mTabs.add(merchantTab);
        mTabs.add(nearTab);
        mTabs.add(mineTab);

        mInflater = LayoutInflater.from(this);
        mTabhost = this.findViewById(android.R.id.tabhost);
        mTabhost.setup(this, getSupportFragmentManager(),R.id.realtabcontent);
        for (Tab tab : mTabs) {
            // Each tab's tag is its localized title string, so titles must be distinct for tags to
            // be unique.
            TabHost.TabSpec tabSpec = mTabhost.newTabSpec(getString(tab.getTitle()));
            tabSpec.setIndicator(buildIndicator(tab));
            mTabhost.addTab(tabSpec, tab.getFragment(), null);
        }
        //去除分割线
        mTabhost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        // Applied after all tabs are added, since the index must already exist in the host.
        mTabhost.setCurrentTab(position);
    }

    private View buildIndicator(Tab tab) {
        // Inflated without a parent; the tab widget supplies layout params when the indicator is
        // attached.
        View view = mInflater.inflate(R.layout.tab_indicator, null);
        ImageView img = view.findViewById(R.id.icon_tab);
        TextView text = view.findViewById(R.id.txt_indicator);
        img.setImageResource(tab.getIcon());
        text.setText(tab.getTitle());
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Type 0 selects the task tab and type 1 the merchant tab; any other type leaves the
        // current tab unchanged.
        if(event.getType() == 0){
            mTabhost.setCurrentTab(1);
        }else if (event.getType() == 1){
            mTabhost.setCurrentTab(2);
        }

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OfflineEvent event) {
        String message = "";
        int code = event.getCode();
        // Code 2 yields the logged-in-elsewhere message; every other code yields the
        // account-disabled message.
        if (code ==2){
            message = "账号在其他地方登陆，请重新登陆";
        }else {
            message = "用户被禁用，请联系管理员";
        }
        Intent startIntent = new Intent(this, LoginActivity.class);
        startIntent.putExtra("message",message);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so the login screen becomes
        // the only one and back cannot return here.
        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(startIntent);
        // Runs after the login screen is requested, clearing the stored user so later requests
        // lack the old session.
        SydavanApplication.getInstance().clearUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTask(UpdateTaskEvent event) {


    }


    private void updateUserInfo() {
        Map<String, String> map = new HashMap<>();
        // Authenticates with the current stored token; the response replaces the stored user and
        // token.
        map.put("token", SydavanApplication.getInstance().getToken());
        OkHttpUtils
                .post()
                .url("https://203.0.113.1:8080/app/user/getUserInfo")
                .params(map)
                .build()
                .execute(new Callback<LoginRespMsg<UserInfo>>() {

                    @Override
                    public LoginRespMsg<UserInfo> parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        Gson gson = new Gson();
                        LoginRespMsg<UserInfo> msg = gson.fromJson(string, new TypeToken<LoginRespMsg<UserInfo>>() {
                        }.getType());
                        return msg;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(LoginRespMsg<UserInfo> response, int id) {
                        // Only code 0 updates the stored user; any other code leaves the existing
                        // user untouched.
                        if (response.getCode() == 0) {
                            UserInfo data = response.getData();
                            SydavanApplication.getInstance().putUser(data,data.getToken());
                        }
                    }

                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted before the network refresh starts, so subscribers read the user as stored at that
        // moment, not the refreshed copy.
        EventBus.getDefault().post(new UpdateUserEvent());
        updateUserInfo();
        checkVersion();
    }

    private void checkVersion() {
        Map<String, String> map = new HashMap<>();
        // The installed version code is sent as text together with a fixed type value; the server
        // decides through isNew whether a newer build exists.
        map.put("versionCode", InstallUtil.getVersionCode(this)+"");
        map.put("type", "2");
        OkHttpUtils
                .post()
                .url("https://203.0.113.1:8080/app/user/getUpdate")
                .params(map)
                .build()
                .execute(new Callback<LoginRespMsg<UpdteEntiy>>() {

                    @Override
                    public LoginRespMsg<UpdteEntiy> parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        Gson gson = new Gson();
                        LoginRespMsg<UpdteEntiy> msg = gson.fromJson(string, new TypeToken<LoginRespMsg<UpdteEntiy>>() {
                        }.getType());
                        return msg;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(LoginRespMsg<UpdteEntiy> response, int id) {
                        // Null response, non-zero code or missing data all skip the prompt
                        // silently.
                        if (response != null && response.getCode() == 0 && response.getData() != null) {
                            UpdteEntiy data = response.getData();
                            int isNew = data.getIsNew();
                            final String downUrl = data.getDownUrl();
                            if (isNew == 1) {//有新版本更新
                                new CommomDialog(MainActivity.this, R.style.yuxin_dialog, "有新版本是否更新？", new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            // With no URL the toast shows and the dialog stays
                                            // open, because the early return skips the dismiss.
                                            if(TextUtils.isEmpty(downUrl)){
                                                ToastUtils.showShortToast(MainActivity.this,"未获取到下载地址请联系管理员");
                                                return;
                                            }
                                            Uri uri = Uri.parse(downUrl);
                                            //跳转浏览器
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            startActivity(intent);
                                            dialog.dismiss();
                                        } else {
                                            dialog.dismiss();
                                            // Declining the update closes this activity as well as
                                            // the dialog.
                                            finish();
                                        }
                                    }
                                }).setTitle("提示").show();

                            }
                        }
                    }
                });
    }



    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 makes the first
     * press always show the hint.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // For example, a press at 10000 ms with exitTime 0 shows the hint and stores 10000; a
            // second press at 11500 ms is only 1500 ms later, so finish runs.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                com.sydavan.utils.ToastUtils.showSafeToast(MainActivity.this, "再点一次退出金屏广商");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Consuming the back press keeps the default handler from finishing the activity on
            // the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Matches the register in onStart, so each start and stop pair registers exactly once.
        EventBus.getDefault().unregister(this);
    }
}
