/*
 * Shows the signed-in user's profile screen: name, avatar, balance counters, verification status
 * and member level, with rows that open the related activities. The screen is first filled from
 * the user stored in SydavanApplication, and then the member level list is fetched and the current
 * level overwrites the level label and icon. When a verification or edit activity returns
 * RESULT_OK, or when an UpdateUserEvent is posted, fresh user data is fetched; it is saved back
 * into the application together with its token and then shown. The EventBus registration runs from
 * onCreate to onDestroy.
 */
package com.sydavan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sydavan.SydavanApplication;
import com.sydavan.R;
import com.sydavan.activity.AddressListActivity;
import com.sydavan.activity.EditUserDataActivity;
import com.sydavan.activity.HelpCenterActivity;
import com.sydavan.activity.MemberCenterActivity;
import com.sydavan.activity.MySendTaskActivity;
import com.sydavan.activity.MyTaskActivity;
import com.sydavan.activity.MyWallectActivity;
import com.sydavan.activity.OrderListActivity;
import com.sydavan.activity.PromotionCenterActivity;
import com.sydavan.activity.SetCenterActivity;
import com.sydavan.activity.ShoppingCartActivity;
import com.sydavan.activity.UserAuthActivity;
import com.sydavan.bean.MemberLevel;
import com.sydavan.bean.UserInfo;
import com.sydavan.eventbus.UpdateUserEvent;
import com.sydavan.msg.LoginRespMsg;
import com.sydavan.utils.GlideUtils;
import com.sydavan.widget.CircleImageView;
import com.sydavan.widget.SydavanToolBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    SydavanToolBar mToolbar;
    @BindView(R.id.img_head)
    CircleImageView mImageHead;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_auth_state)
    TextView tv_auth_state;
    @BindView(R.id.tv_gold_beans)
    TextView tv_gold_beans;
    @BindView(R.id.tv_invented_gold_beans)
    TextView tv_invented_gold_beans;
    @BindView(R.id.tv_gold_coin)
    TextView tv_gold_coin;
    @BindView(R.id.tv_energy)
    TextView tv_energy;
    @BindView(R.id.tv_member_level)
    TextView tv_member_level;
    @BindView(R.id.iv_member_level)
    ImageView iv_member_level;
    /**
     * The edit button in init starts its activity with the literal request code 1, which equals
     * this constant, so a RESULT_OK from the profile editor also triggers updateUserInfo.
     */
    public static final int AUTH_USER_CODE=1;

    @Override
    protected int getContentResourseId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init() {
        // The toolbar's right button opens the profile editor; its result is handled in
        // onActivityResult.
        mToolbar.setRightButtonIcon(R.drawable.icon_edit_user);
        mToolbar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getContext(), EditUserDataActivity.class),1);
            }
        });
        // Shows the locally stored user at once, before any network request; showUser does nothing
        // if that user is null.
        showUser(SydavanApplication.getInstance().getUserInfo());
        // The level list response later replaces the bracketed level name that showUser wrote.
        getMemberLevelList();
    }

    /**
     * Each listed row id is routed by the switch below; an id added to this annotation without a
     * matching case is bound but does nothing.
     */
    @OnClick({R.id.rl_order,R.id.rl_task,R.id.rl_send,R.id.rl_address,R.id.rl_shopping_cart,
            R.id.rl_info_auth,R.id.rl_wallet,R.id.rl_member_center,R.id.rl_extension,
            R.id.rl_help_center,R.id.rl_set_centerr})
    public void onclick(View v){
        switch (v.getId()){
            case R.id.rl_order:
                startActivity(new Intent(getContext(), OrderListActivity.class));
                break;
            case R.id.rl_task:
                startActivity(new Intent(getContext(), MyTaskActivity.class));
                break;
            case R.id.rl_send:
                startActivity(new Intent(getContext(), MySendTaskActivity.class));
                break;
            case R.id.rl_address:
                startActivity(new Intent(getContext(), AddressListActivity.class));
                break;
            case R.id.rl_shopping_cart:
                startActivity(new Intent(getContext(), ShoppingCartActivity.class));
                break;
            case R.id.rl_info_auth:
                startActivityForResult(new Intent(getContext(), UserAuthActivity.class),AUTH_USER_CODE);
                break;
            case R.id.rl_wallet:
                startActivity(new Intent(getContext(), MyWallectActivity.class));
                break;
            case R.id.rl_member_center:
                startActivity(new Intent(getContext(), MemberCenterActivity.class));
                break;
            case R.id.rl_extension:
                startActivity(new Intent(getActivity(), PromotionCenterActivity.class),true);
                break;
            case R.id.rl_help_center:
                startActivity(new Intent(getContext(), HelpCenterActivity.class));
                break;
            case R.id.rl_set_centerr:
                startActivity(new Intent(getContext(), SetCenterActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the result code and the request code must match; results for other request codes,
        // or cancelled results, are ignored.
        if(resultCode==Activity.RESULT_OK && requestCode==AUTH_USER_CODE){
            updateUserInfo();
        }
    }

    private void updateUserInfo() {
        Map<String,String> params=new HashMap<>();
        params.put("token", SydavanApplication.getInstance().getToken());
        OkHttpUtils.post()
                .url("https://203.0.113.10:8080/app/user/getUserInfo")
                .params(params)
                .build()
                .execute(new Callback<LoginRespMsg<UserInfo>>() {
                    @Override
                    public LoginRespMsg<UserInfo> parseNetworkResponse(Response response, int id) throws Exception {
                        String json=response.body().string();
                        Type type=new TypeToken<LoginRespMsg<UserInfo>>(){}.getType();
                        LoginRespMsg<UserInfo> msg=new Gson().fromJson(json,type);
                        return msg;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(LoginRespMsg<UserInfo> response, int id) {
                        if(response.getCode()==0){
                            UserInfo user=response.getData();
                            // The user and the token in the response are saved into the
                            // application first, so later requests that read the token from
                            // SydavanApplication use the new value.
                            SydavanApplication.getInstance().putUser(user,user.getToken());
                            showUser(user);
                        }
                    }
                });
    }

    private void showUser(UserInfo user) {
        // A null user leaves every view as it is.
        if(user!=null){
            tv_name.setText(user.getNickName());
            // Concatenating with an empty string turns the numeric values into text before passing
            // them to setText.
            tv_gold_beans.setText(""+user.getUserGoldenBeans());
            tv_invented_gold_beans.setText(""+user.getUserInventedGoldenBeans());
            tv_gold_coin.setText(""+user.getUserGoldCoin());
            tv_energy.setText(""+user.getUserEnergy());
            Glide.with(getContext())
                    .load(user.getHead())
                    .asBitmap()
                    .error(R.drawable.default_head)
                    .placeholder(R.drawable.default_head)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(mImageHead);
            // Wrapped in brackets here, while getMemberLevelList writes the level name without
            // brackets, so the text shown depends on which one ran last.
            tv_member_level.setText("["+user.getMemberLevelName()+"]");
            iv_member_level.setVisibility(View.VISIBLE);
            // Only status values 0 to 3 have labels; any other value leaves the text from the
            // previous display or from the layout.
            switch (user.getAuthStatus()){
                case 0:
                    tv_auth_state.setText("未认证");
                    break;
                case 1:
                    tv_auth_state.setText("已认证");
                    break;
                case 2:
                    tv_auth_state.setText("认证中");
                    break;
                case 3:
                    tv_auth_state.setText("认证被驳回");
                    break;
            }
        }
    }

    private void getMemberLevelList() {
        Map<String,String> params=new HashMap<>();
        params.put("token", SydavanApplication.getInstance().getToken());
        OkHttpUtils.post()
                .url("https://203.0.113.10:8080/app/user/getMemberLevelList")
                .params(params)
                .build()
                .execute(new Callback<LoginRespMsg<List<MemberLevel>>>() {
                    @Override
                    public LoginRespMsg<List<MemberLevel>> parseNetworkResponse(Response response, int id) throws Exception {
                        String json=response.body().string();
                        Type type=new TypeToken<LoginRespMsg<List<MemberLevel>>>(){}.getType();
                        LoginRespMsg<List<MemberLevel>> msg=new Gson().fromJson(json,type);
                        return msg;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(LoginRespMsg<List<MemberLevel>> response, int id) {
                        if(response.getCode()==0){
                            // Every level whose isNow is 1 updates the label and icon, so if
                            // several are marked, the last one in the list is the one shown; if
                            // none is marked, nothing changes.
                            for(MemberLevel level:response.getData()){
                                if(level.getIsNow()==1){
                                    tv_member_level.setText(level.getLevelName());
                                    iv_member_level.setVisibility(View.VISIBLE);
                                    // The level image is loaded into the icon made visible on the
                                    // line above.
                                    GlideUtils.load(getContext(),level.getLevelImage(),iv_member_level);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUser(UpdateUserEvent event){
        getMemberLevelList();
        updateUserInfo();
    }
}
