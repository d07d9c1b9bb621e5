/*
 * Renders the member-center screen, which shows the user's energy total, a four-segment progress
 * track and promotion figures, all fetched by token-authenticated POST requests. init starts three
 * loads: member status, cached user info and the energy breakdown. When the status arrives,
 * setData picks a layout by status code and chains getMemberLevelList. Its callback,
 * setMemberLevelData, reads the same memberStatusDTO, so it must run after setData. An
 * UpdateMemberEvent received through EventBus, registered from onCreate to onDestroy, reloads the
 * user info and status and so runs the whole chain again.
 */
package com.sydavan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sydavan.SydavanApplication;
import com.sydavan.R;
import com.sydavan.bean.EnergyDTO;
import com.sydavan.bean.MemberLevel;
import com.sydavan.bean.MemberStatusDTO;
import com.sydavan.bean.SumbitOrderDTO;
import com.sydavan.bean.UserInfo;
import com.sydavan.eventbus.UpdateMemberEvent;
import com.sydavan.msg.LoginRespMsg;
import com.sydavan.utils.GlideUtils;
import com.sydavan.utils.ToastUtils;
import com.sydavan.widget.SydavanToolBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberCenterActivity extends BaseActivity {


    /**
     * Views injected by ButterKnife. A plain view and its "1"-suffixed twin (for example
     * tv_now_energy and tv_now_energy1) receive the same text wherever this class sets them.
     */
    @BindView(R.id.toolbar)
    SydavanToolBar mToolBar;
    @BindView(R.id.tv_now_energy)
    TextView tv_now_energy;

    @BindView(R.id.name_left)
    TextView name_left;
    @BindView(R.id.name_right)
    TextView name_right;

    @BindView(R.id.name_energy_left)
    TextView name_energy_left;

    @BindView(R.id.name_energy_right)
    TextView name_energy_right;

    @BindView(R.id.rl_top)
    RelativeLayout rl_top;


    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.ll_one)
    LinearLayout ll_one;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.ll_failed)
    LinearLayout ll_failed;


    @BindView(R.id.tv_distance_energy)
    TextView tv_distance_energy;
    @BindView(R.id.tv_merchant_energy1)
    TextView tv_merchant_energy1;
    @BindView(R.id.member_one_energy1)
    TextView member_one_energy1;
    @BindView(R.id.member_two_energy1)
    TextView member_two_energy1;
    @BindView(R.id.tv_now_energy1)
    TextView tv_now_energy1;
    @BindView(R.id.tv_distance_energy1)
    TextView tv_distance_energy1;

    @BindView(R.id.tv_distance_energy_hint)
    TextView tv_distance_energy_hint;
    @BindView(R.id.tv_distance_energy_hint1)
    TextView tv_distance_energy_hint1;

    @BindView(R.id.tv_merchant_energy)
    TextView tv_merchant_energy;

    @BindView(R.id.member_one_energy)
    TextView member_one_energy;

    @BindView(R.id.member_two_energy)
    TextView member_two_energy;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.img_head)
    ImageView img_head;

    @BindView(R.id.tv_energy_record)
    TextView tv_energy_record;
    @BindView(R.id.tv_up_member)
    TextView tv_up_member;

    @BindView(R.id.tv_energy_one)
    TextView tv_energy_one;
    @BindView(R.id.tv_energy_two)
    TextView tv_energy_two;
    @BindView(R.id.tv_energy_three)
    TextView tv_energy_three;
    @BindView(R.id.tv_energy_four)
    TextView tv_energy_four;


    @BindView(R.id.progress_bar_one)
    ProgressBar progress_bar_one;

    @BindView(R.id.progress_bar_two)
    ProgressBar progress_bar_two;

    @BindView(R.id.progress_bar_three)
    ProgressBar progress_bar_three;

    @BindView(R.id.progress_bar_four)
    ProgressBar progress_bar_four;

    /**
     * TextViews used as markers between the four bars; their background switches from shape_white
     * to shape_yellow once the bar before them reaches 100.
     */
    @BindView(R.id.progress_bar_one_bg)
    TextView progress_bar_one_bg;
    @BindView(R.id.progress_bar_two_bg)
    TextView progress_bar_two_bg;
    @BindView(R.id.progress_bar_three_bg)
    TextView progress_bar_three_bg;

    /**
     * Views of the ll_failed panel, filled only in the status 3 branch of setData.
     */
    @BindView(R.id.progress_fail_one)
    ProgressBar progress_fail_one;
    @BindView(R.id.progress_fail_two)
    ProgressBar progress_fail_two;
    @BindView(R.id.tv_fail_one)
    TextView tv_fail_one;

    @BindView(R.id.name_one)
    TextView name_one;
    @BindView(R.id.name_two)
    TextView name_two;
    @BindView(R.id.name_three)
    TextView name_three;
    @BindView(R.id.name_four)
    TextView name_four;

    @BindView(R.id.tv_top_name)
    TextView tv_top_name;

    @BindView(R.id.tv_member_level)
    TextView tv_member_level;

    @BindView(R.id.iv_member_level)
    ImageView iv_member_level;

    /**
     * Puts a rules button on the toolbar, then starts the three loads. Only showUser works
     * synchronously, from the user cached in SydavanApplication; the other two results arrive in
     * network callbacks.
     */
    @Override
    protected void init() {
        mToolBar.setRightButtonText("等级规则");
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens WebActivity with a title and the isGetData and isLevel boolean extras that
                // WebActivity reads.
                startActivity(new Intent(MemberCenterActivity.this, WebActivity.class).putExtra("title", "等级规则").putExtra("isGetData", true).putExtra("isLevel", true));
            }
        });
        // The status request goes out first, but its reply can arrive in any order relative to
        // getEnergyDetail's; the two callbacks touch different views, so their order does not
        // matter.
        getMemberStatus();
        showUser(SydavanApplication.getInstance().getUserInfo());
        getEnergyDetail();
    }


    /**
     * Null until a getMemberStatus call succeeds; setData and setMemberLevelData both dereference
     * it, and both run only after that point.
     */
    private MemberStatusDTO memberStatusDTO;
    /**
     * Replaced on every successful getMemberLevelList response and read only by
     * setMemberLevelData.
     */
    private List<MemberLevel> memberLevelList;


    /**
     * Switches panel visibility by memberStatusDTO's status and, for statuses 2 and 3, fills the
     * progress bars. A status outside 1–4 changes no visibility, but the energy labels are still
     * written and the level list is still requested.
     */
    private void setData() {
        long now_energy = memberStatusDTO.getEnergy();
        tv_now_energy1.setText(now_energy + "");
        tv_now_energy.setText(now_energy + "");

        // Statuses 1 and 4 leave this at 0 and never write the distance labels here; for status 4
        // setMemberLevelData writes them later.
        long distance_energy = 0;
        // Status 1 shows only the top area and the tv_up_member button that starts sumbitOrder;
        // both progress panels are hidden.
        if (memberStatusDTO.getStatus() == 1) {
            ll_one.setVisibility(View.GONE);
            ll_failed.setVisibility(View.GONE);
            rl_top.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.GONE);
            tv_up_member.setVisibility(View.VISIBLE);
            tv_energy_record.setVisibility(View.GONE);
            ll_top.setVisibility(View.VISIBLE);
        } else if (memberStatusDTO.getStatus() == 2) {
            tv_up_member.setVisibility(View.GONE);
            tv_energy_record.setVisibility(View.VISIBLE);
            rl_top.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);
            ll_one.setVisibility(View.VISIBLE);
            ll_failed.setVisibility(View.GONE);
            tv_top_name.setText("会员共考核3次能量值，每10天一次，未达标暂停任务领取。");
            ll_top.setVisibility(View.GONE);

            name_one.setText("考核");
            name_two.setText("初始阶段");
            name_three.setText("中期阶段");
            name_four.setText("最终阶段");

            long energy1 = memberStatusDTO.getMemberAssessmentEnergyOne();
            long energy2 = memberStatusDTO.getMemberAssessmentEnergyTwo();
            long energy3 = memberStatusDTO.getMemberAssessmentEnergyThree();

            // Gives the fourth bar a nominal span of half the last step. For example, energy2=600
            // and energy3=1000 give halfLastStep=200 and max_energy=1200. When energy3-energy2 is
            // 0 or 1, integer division yields 0, and the adjustment below adds 1 so the later
            // divisor max_energy-energy3 is never zero.
            long halfLastStep = (energy3 - energy2) / 2;
            long max_energy = energy3 + halfLastStep;
            if (max_energy == energy3) {
                max_energy = energy3 + 1;
            }

            tv_distance_energy_hint.setText("距离考核能量");
            tv_distance_energy_hint1.setText("距离考核能量");

            // The type field selects which threshold is the current target. A type other than 1–3
            // leaves distance_energy at 0, so the labels show "已完成".
            if (memberStatusDTO.getType() == 1) {
                distance_energy = energy1 - now_energy;
            } else if (memberStatusDTO.getType() == 2) {
                distance_energy = energy2 - now_energy;
            } else if (memberStatusDTO.getType() == 3) {
                distance_energy = energy3 - now_energy;
            }
            // A distance of zero or below means the target is met; the text "已完成" replaces the
            // number.
            if (distance_energy <= 0) {
                tv_distance_energy.setText("已完成");
                tv_distance_energy1.setText("已完成");
            } else {
                tv_distance_energy1.setText(distance_energy + "");
                tv_distance_energy.setText(distance_energy + "");
            }
            // The four ranges below do not overlap, so at most one of them runs. Each progress
            // value is divided to two decimals with HALF_UP, then scaled to a whole percent. For
            // example, now=37 and energy1=120 give 37/120=0.3083, rounded to 0.31, shown as 31.
            if (now_energy < energy1) {
                BigDecimal bigDecimal = new BigDecimal(now_energy).divide(new BigDecimal(energy1), 2, RoundingMode.HALF_UP).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP);
                progress_bar_one.setProgress(bigDecimal.intValue());
                progress_bar_two.setProgress(0);
                progress_bar_three.setProgress(0);
                progress_bar_four.setProgress(0);
                progress_bar_one_bg.setBackground(getResources().getDrawable(R.drawable.shape_white));
                progress_bar_two_bg.setBackground(getResources().getDrawable(R.drawable.shape_white));
                progress_bar_three_bg.setBackground(getResources().getDrawable(R.drawable.shape_white));
            }
            // The segment's own span is the divisor, so progress restarts at 0 within each
            // segment. For example, energy1=120, energy2=600 and now=360 give 240/480=0.50, shown
            // as 50.
            if (now_energy >= energy1 && now_energy < energy2) {
                BigDecimal bigDecimal = new BigDecimal(now_energy - energy1).divide(new BigDecimal(energy2 - energy1), 2, RoundingMode.HALF_UP).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP);
                progress_bar_one.setProgress(100);
                progress_bar_two.setProgress(bigDecimal.intValue());
                progress_bar_three.setProgress(0);
                progress_bar_four.setProgress(0);
                progress_bar_one_bg.setBackground(getResources().getDrawable(R.drawable.shape_yellow));
                progress_bar_two_bg.setBackground(getResources().getDrawable(R.drawable.shape_white));
                progress_bar_three_bg.setBackground(getResources().getDrawable(R.drawable.shape_white));

            }
            if (now_energy >= energy2 && now_energy < energy3) {
                BigDecimal bigDecimal = new BigDecimal(now_energy - energy2).divide(new BigDecimal(energy3 - energy2), 2, RoundingMode.HALF_UP).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP);
                progress_bar_one.setProgress(100);
                progress_bar_two.setProgress(100);
                progress_bar_three.setProgress(bigDecimal.intValue());
                progress_bar_four.setProgress(0);
                progress_bar_one_bg.setBackground(getResources().getDrawable(R.drawable.shape_yellow));
                progress_bar_two_bg.setBackground(getResources().getDrawable(R.drawable.shape_yellow));
                progress_bar_three_bg.setBackground(getResources().getDrawable(R.drawable.shape_white));

            }
            // Progress past energy3 is measured against the nominal max_energy. It exceeds 100
            // when now passes max_energy, and ProgressBar clamps it to its maximum.
            if (now_energy >= energy3) {
                BigDecimal bigDecimal = new BigDecimal(now_energy - energy3).divide(new BigDecimal(max_energy - energy3), 2, RoundingMode.HALF_UP).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP);
                progress_bar_one.setProgress(100);
                progress_bar_two.setProgress(100);
                progress_bar_three.setProgress(100);
                progress_bar_four.setProgress(bigDecimal.intValue());
                progress_bar_one_bg.setBackground(getResources().getDrawable(R.drawable.shape_yellow));
                progress_bar_two_bg.setBackground(getResources().getDrawable(R.drawable.shape_yellow));
                progress_bar_three_bg.setBackground(getResources().getDrawable(R.drawable.shape_yellow));
            }

            tv_energy_two.setText(energy1 + "");
            tv_energy_three.setText(energy2 + "");
            tv_energy_four.setText(energy3 + "");

        } else if (memberStatusDTO.getStatus() == 3) {
            tv_up_member.setVisibility(View.GONE);
            tv_energy_record.setVisibility(View.VISIBLE);
            rl_top.setVisibility(View.VISIBLE);

            ll_bottom.setVisibility(View.VISIBLE);
            tv_top_name.setText("考核未通过，暂停任务领取权益，达到规定能量，则恢复权益。");


            ll_one.setVisibility(View.GONE);
            ll_failed.setVisibility(View.VISIBLE);
            ll_top.setVisibility(View.GONE);

            long failEnergy = memberStatusDTO.getMemberAssessmentEnergyFail();
            // Below the threshold, the first failed bar shows the share of failEnergy reached, for
            // example 150 of 200, shown as 75.
            if (now_energy < failEnergy) {
                BigDecimal bigDecimal = new BigDecimal(now_energy).divide(new BigDecimal(failEnergy), 2, RoundingMode.HALF_UP).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP);
                progress_fail_one.setProgress(bigDecimal.intValue());
                tv_fail_one.setBackground(getResources().getDrawable(R.drawable.shape_white));
            }

            // Above the threshold, the second bar spreads six more multiples of failEnergy over
            // 0–100, rounding after each division. For example, fail=200 and now=500 give
            // 300/200=1.50, then /6=0.25, shown as 25. It reaches 100 at now=7×failEnergy.
            if (now_energy >= failEnergy) {
                BigDecimal bigDecimal = new BigDecimal(now_energy - failEnergy).divide(new BigDecimal(failEnergy), 2, RoundingMode.HALF_UP).divide(new BigDecimal(6), 2, RoundingMode.HALF_UP).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP);
                progress_fail_one.setProgress(100);
                tv_fail_one.setBackground(getResources().getDrawable(R.drawable.shape_yellow));
                progress_fail_two.setProgress(bigDecimal.intValue());
            }


            tv_distance_energy_hint.setText("距离考核能量");
            tv_distance_energy_hint1.setText("距离考核能量");

            // Here the distance is always measured to failEnergy, whatever the type field holds.
            distance_energy = failEnergy - now_energy;
            if (distance_energy <= 0) {
                tv_distance_energy.setText("已完成");
                tv_distance_energy1.setText("已完成");
            } else {
                tv_distance_energy.setText(distance_energy + "");
                tv_distance_energy1.setText(distance_energy + "");
            }

            name_energy_right.setText(failEnergy + "");
        } else if (memberStatusDTO.getStatus() == 4) {
            tv_up_member.setVisibility(View.GONE);
            tv_energy_record.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);
            rl_top.setVisibility(View.GONE);
            ll_one.setVisibility(View.VISIBLE);
            ll_failed.setVisibility(View.GONE);
            ll_top.setVisibility(View.GONE);

        }
        // Runs for every status. Its callback sets the level badge in all cases, and fills the
        // track only for status 4.
        getMemberLevelList();
    }

    /**
     * tv_up_member is visible only in status 1. iv_delete has no bound field and only hides the
     * top area until the next setData makes it visible again.
     */
    @OnClick({R.id.tv_up_member, R.id.tv_energy_record, R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                rl_top.setVisibility(View.GONE);
                break;
            case R.id.tv_energy_record:
                startActivity(new Intent(MemberCenterActivity.this, EnergyRecordActivity.class));
                break;
            case R.id.tv_up_member:
                sumbitOrder();
                break;
        }
    }

    /**
     * Creates a member order for the current token. On a zero code it marks the returned DTO with
     * type 2 and hands it to PayMemberOrderActivity as the "data" extra. On any other code the
     * server message is shown as a toast.
     */
    public void sumbitOrder() {
        final LoadingDialog ld = new LoadingDialog(this).setLoadingText("创建订单中...").setFailedText("创建订单失败");
        ld.show();
        Map<String, String> params = new HashMap();
        params.put("token", SydavanApplication.getInstance().getToken());
        OkHttpUtils.post().url("https://203.0.113.1:8080/app/user/createMemberOrder").params(params).build().execute(new Callback<LoginRespMsg<SumbitOrderDTO>>() {
            @Override
            public LoginRespMsg<SumbitOrderDTO> parseNetworkResponse(Response response, int id) throws Exception {
                String json = response.body().string();
                Gson gson = new Gson();
                LoginRespMsg<SumbitOrderDTO> loginRespMsg = gson.fromJson(json, new TypeToken<LoginRespMsg<SumbitOrderDTO>>() {
                }.getType());
                return loginRespMsg;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only closes the dialog; no message reaches the user.
                ld.close();
            }

            @Override
            public void onResponse(LoginRespMsg<SumbitOrderDTO> response, int id) {
                ld.close();
                if (response.getCode() == 0) {
                    SumbitOrderDTO sumbitOrderDTO = response.getData();
                    // Sets type 2 on the DTO before it is passed on; it is set here, not read from
                    // the response.
                    sumbitOrderDTO.setType(2);
                    ToastUtils.showSafeToast(MemberCenterActivity.this, "创建成功");
                    startActivity(new Intent(MemberCenterActivity.this, PayMemberOrderActivity.class).putExtra("data", sumbitOrderDTO));
                } else {
                    ToastUtils.showSafeToast(MemberCenterActivity.this, response.getMsg());
                }
            }
        });
    }


    /**
     * Writes the nickname, avatar and bracketed level name. A null user leaves the views
     * untouched. tv_member_level is also written without brackets by setMemberLevelData, so
     * whichever callback runs last decides its text.
     */
    private void showUser(UserInfo userInfo) {
        if (null != userInfo) {
            tv_name.setText(userInfo.getNickName());
            // Glide shows default_head while loading and on failure, and caches the source image
            // on disk.
            Glide.with(this).load(userInfo.getHead()).asBitmap().error(R.drawable.default_head).placeholder(R.drawable.default_head).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(img_head);
            tv_member_level.setText("[" + userInfo.getMemberLevelName() + "]");
        }
    }


    /**
     * Loads the ordered level list; only a zero code stores it and calls setMemberLevelData.
     * Errors are ignored, which leaves a status 4 track unfilled.
     */
    private void getMemberLevelList() {

        Map<String, String> params = new HashMap();
        params.put("token", SydavanApplication.getInstance().getToken());
        OkHttpUtils.post().url("https://203.0.113.1:8080/app/user/getMemberLevelList").params(params).build().execute(new Callback<LoginRespMsg<List<MemberLevel>>>() {
            @Override
            public LoginRespMsg<List<MemberLevel>> parseNetworkResponse(Response response, int id) throws Exception {
                String json = response.body().string();
                Gson gson = new Gson();
                LoginRespMsg<List<MemberLevel>> loginRespMsg = gson.fromJson(json, new TypeToken<LoginRespMsg<List<MemberLevel>>>() {
                }.getType());
                return loginRespMsg;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(LoginRespMsg<List<MemberLevel>> response, int id) {
                if (response.getCode() == 0) {
                    memberLevelList = response.getData();
                    setMemberLevelData();
                }
            }
        });
    }

    /**
     * Fills the level badge for any status. For status 4 it also builds the track from the first
     * four levels in list order, with bar k covering the span from level k's energy to level
     * k+1's.
     */
    private void setMemberLevelData() {
        int size = memberLevelList.size();
        // Every entry with isNow==1 writes the badge, so if the server flags several, the last one
        // shown wins. An empty list changes nothing.
        for (int i = 0; i < size; i++) {
            MemberLevel memberLevel = memberLevelList.get(i);
            if (memberLevel.getIsNow() == 1) {
                tv_member_level.setText(memberLevel.getLevelName());
                iv_member_level.setVisibility(View.VISIBLE);
                GlideUtils.load(this, memberLevel.getLevelImage(), iv_member_level);
            }
        }
        // Only status 4 shows the level track; other statuses keep what setData drew.
        if (memberStatusDTO.getStatus() != 4)
            return;
        long now_energy = memberStatusDTO.getEnergy();
        String nextLevelName = "";
        long one_energy = 0;
        long two_energy = 0;
        long three_energy = 0;
        long four_energy = 0;
        int nowLevel = 0;
        // nowLevel and nextLevelName come from the flagged level; the last level names itself as
        // the next one. With no flagged level, nowLevel stays 0 and the hint text contains an
        // empty name. Levels past the fourth are read for the flag but not displayed.
        for (int k = 0; k < size; k++) {
            MemberLevel memberLevel = memberLevelList.get(k);
            String levelName = memberLevel.getLevelName();
            long energy = memberLevel.getEnergy();

            if (memberLevel.getIsNow() == 1) {
                if (k + 1 < size) {
                    nextLevelName = memberLevelList.get(k + 1).getLevelName();
                    nowLevel = k;
                } else {
                    nowLevel = k;
                    nextLevelName = levelName;
                }
            }

            // Missing levels leave their energy at 0. For example, a list of three levels gives
            // four_energy=0.
            if (k == 0) {
                name_one.setText(levelName);
                one_energy = energy;
            } else if (k == 1) {
                name_two.setText(levelName);
                two_energy = energy;
            } else if (k == 2) {
                name_three.setText(levelName);
                three_energy = energy;
            } else if (k == 3) {
                name_four.setText(levelName);
                four_energy = energy;
            }
        }
        // Same nominal end as in setData: three_energy=1000 and four_energy=1500 give lastStep=500
        // and max_energy=1750.
        long lastStep = four_energy - three_energy;
        long max_energy = four_energy + lastStep / 2;
        // keep the last segment non-empty so its progress can be computed
        if (max_energy == four_energy) {
            max_energy = four_energy + 1;
        }
        tv_distance_energy_hint.setText("距离" + nextLevelName + "能量");
        tv_distance_energy_hint1.setText("距离" + nextLevelName + "能量");
        // The distance is taken to the next level's energy. When nowLevel is 3 or higher it stays
        // 0 and the labels show "已完成".
        long distance_energy = 0;
        if (nowLevel == 0) {
            distance_energy = two_energy - now_energy;
        } else if (nowLevel == 1) {
            distance_energy = three_energy - now_energy;
        } else if (nowLevel == 2) {
            distance_energy = four_energy - now_energy;
        }
        if (distance_energy > 0) {
            tv_distance_energy.setText(distance_energy + "");
            tv_distance_energy1.setText(distance_energy + "");
        } else {
            tv_distance_energy.setText("已完成");
            tv_distance_energy1.setText("已完成");
        }
        // If now_energy is below one_energy, none of these ranges match and the bars keep their
        // earlier values.
        if (now_energy >= one_energy && now_energy < two_energy) {
            BigDecimal bigDecimal = new BigDecimal(now_energy - one_energy).divide(new BigDecimal(two_energy - one_energy), 2, RoundingMode.HALF_UP).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP);
            progress_bar_one.setProgress(bigDecimal.intValue());
            progress_bar_two.setProgress(0);
            progress_bar_three.setProgress(0);
            progress_bar_four.setProgress(0);
            progress_bar_one_bg.setBackground(getResources().getDrawable(R.drawable.shape_white));
            progress_bar_two_bg.setBackground(getResources().getDrawable(R.drawable.shape_white));
            progress_bar_three_bg.setBackground(getResources().getDrawable(R.drawable.shape_white));
        }
        if (now_energy >= two_energy && now_energy < three_energy) {
            BigDecimal bigDecimal = new BigDecimal(now_energy - two_energy).divide(new BigDecimal(three_energy - two_energy), 2, RoundingMode.HALF_UP).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP);
            progress_bar_one.setProgress(100);
            progress_bar_two.setProgress(bigDecimal.intValue());
            progress_bar_three.setProgress(0);
            progress_bar_four.setProgress(0);
            progress_bar_one_bg.setBackground(getResources().getDrawable(R.drawable.shape_yellow));
            progress_bar_two_bg.setBackground(getResources().getDrawable(R.drawable.shape_white));
            progress_bar_three_bg.setBackground(getResources().getDrawable(R.drawable.shape_white));

        }
        // Inside this range four_energy is greater than three_energy, so lastStep is positive and
        // the division is defined.
        if (now_energy >= three_energy && now_energy < four_energy) {
            BigDecimal bigDecimal = new BigDecimal(now_energy - three_energy).divide(new BigDecimal(lastStep), 2, RoundingMode.HALF_UP).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP);
            progress_bar_one.setProgress(100);
            progress_bar_two.setProgress(100);
            progress_bar_three.setProgress(bigDecimal.intValue());
            progress_bar_four.setProgress(0);
            progress_bar_one_bg.setBackground(getResources().getDrawable(R.drawable.shape_yellow));
            progress_bar_two_bg.setBackground(getResources().getDrawable(R.drawable.shape_yellow));
            progress_bar_three_bg.setBackground(getResources().getDrawable(R.drawable.shape_white));

        }
        // Above the fourth level, progress is scaled against max_energy. For example, four=1500,
        // max=1750 and now=1625 give 125/250=0.50, shown as 50.
        if (now_energy >= four_energy) {
            BigDecimal bigDecimal = new BigDecimal(now_energy - four_energy).divide(new BigDecimal(max_energy - four_energy), 2, RoundingMode.HALF_UP).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP);
            progress_bar_one.setProgress(100);
            progress_bar_two.setProgress(100);
            progress_bar_three.setProgress(100);
            progress_bar_four.setProgress(bigDecimal.intValue());
            progress_bar_one_bg.setBackground(getResources().getDrawable(R.drawable.shape_yellow));
            progress_bar_two_bg.setBackground(getResources().getDrawable(R.drawable.shape_yellow));
            progress_bar_three_bg.setBackground(getResources().getDrawable(R.drawable.shape_yellow));
        }

        tv_energy_one.setText(one_energy + "");
        tv_energy_two.setText(two_energy + "");
        tv_energy_three.setText(three_energy + "");
        tv_energy_four.setText(four_energy + "");
    }


    /**
     * Fetches the energy breakdown and writes each figure into both copies of its label.
     * closeSuccessAnim makes the dialog close without a success animation, and a non-zero code
     * leaves the labels unchanged.
     */
    private void getEnergyDetail() {
        final LoadingDialog ld = new LoadingDialog(this).setLoadingText("加载中...").setFailedText("加载失败").closeSuccessAnim();
        ld.show();
        Map<String, String> params = new HashMap();
        params.put("token", SydavanApplication.getInstance().getToken());
        OkHttpUtils.post().url("https://203.0.113.1:8080/app/user/getEnergyDetail").params(params).build().execute(new Callback<LoginRespMsg<EnergyDTO>>() {
            @Override
            public LoginRespMsg<EnergyDTO> parseNetworkResponse(Response response, int id) throws Exception {
                String json = response.body().string();
                Gson gson = new Gson();
                LoginRespMsg<EnergyDTO> loginRespMsg = gson.fromJson(json, new TypeToken<LoginRespMsg<EnergyDTO>>() {
                }.getType());
                return loginRespMsg;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ld.close();
            }

            @Override
            public void onResponse(LoginRespMsg<EnergyDTO> response, int id) {
                ld.close();
                if (response.getCode() == 0) {
                    EnergyDTO energyDTO = response.getData();
                    tv_merchant_energy.setText(energyDTO.getAttractBusinessEnergy() + "能量值");
                    member_one_energy.setText("一级推广" + energyDTO.getEnergyOne() + "能量值");
                    member_two_energy.setText("二级推广" + energyDTO.getEnergyTwo() + "能量值");
                    tv_merchant_energy1.setText(energyDTO.getAttractBusinessEnergy() + "能量值");
                    member_one_energy1.setText("一级推广" + energyDTO.getEnergyOne() + "能量值");
                    member_two_energy1.setText("二级推广" + energyDTO.getEnergyTwo() + "能量值");
                }
            }
        });
    }

    /**
     * Reloads the user from the server, stores it together with its returned token in
     * SydavanApplication, and redraws the header. Failures and non-zero codes are ignored.
     */
    private void updateUserInfo() {
        Map<String, String> params = new HashMap();
        params.put("token", SydavanApplication.getInstance().getToken());
        OkHttpUtils.post().url("https://203.0.113.1:8080/app/user/getUserInfo").params(params).build().execute(new Callback<LoginRespMsg<UserInfo>>() {
            @Override
            public LoginRespMsg<UserInfo> parseNetworkResponse(Response response, int id) throws Exception {
                String json = response.body().string();
                Gson gson = new Gson();
                LoginRespMsg<UserInfo> loginRespMsg = gson.fromJson(json, new TypeToken<LoginRespMsg<UserInfo>>() {
                }.getType());
                return loginRespMsg;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(LoginRespMsg<UserInfo> response, int id) {
                if (response.getCode() == 0) {
                    UserInfo userInfo = response.getData();
                    // Saving the returned token means every later request in this class sends the
                    // refreshed value, since each request reads getToken when it is built.
                    SydavanApplication.getInstance().putUser(userInfo, userInfo.getToken());
                    showUser(userInfo);
                }
            }
        });
    }

    /**
     * Entry point of the status → setData → getMemberLevelList chain. A failed call or a non-zero
     * code leaves memberStatusDTO and the screen unchanged.
     */
    private void getMemberStatus() {
        Map<String, String> params = new HashMap();
        params.put("token", SydavanApplication.getInstance().getToken());
        OkHttpUtils.post().url("https://203.0.113.1:8080/app/user/getMemberStatus").params(params).build().execute(new Callback<LoginRespMsg<MemberStatusDTO>>() {
            @Override
            public LoginRespMsg<MemberStatusDTO> parseNetworkResponse(Response response, int id) throws Exception {
                String json = response.body().string();
                Gson gson = new Gson();
                LoginRespMsg<MemberStatusDTO> loginRespMsg = gson.fromJson(json, new TypeToken<LoginRespMsg<MemberStatusDTO>>() {
                }.getType());
                return loginRespMsg;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(LoginRespMsg<MemberStatusDTO> response, int id) {
                if (response.getCode() == 0) {
                    memberStatusDTO = response.getData();
                    setData();
                }
            }
        });
    }

    /**
     * Registration happens after super.onCreate, and it is matched by unregister in onDestroy, so
     * events stop once the activity is gone.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getContentResourseId() {
        return R.layout.activity_member_center;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so both reloads start from the UI thread. Each call to the
     * status reload runs the full setData chain again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMember(UpdateMemberEvent event) {
        updateUserInfo();
        getMemberStatus();
    }

}
