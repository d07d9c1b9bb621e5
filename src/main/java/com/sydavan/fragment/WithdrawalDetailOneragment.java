package com.sydavan.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.sydavan.SydavanApplication;
import com.sydavan.R;
import com.sydavan.adapter.WithdrawalDetialAdapter;
import com.sydavan.bean.ListInfo;
import com.sydavan.bean.UserCashRecord;
import com.sydavan.msg.LoginRespMsg;
import com.sydavan.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class WithdrawalDetailOneragment extends BaseFragment {
    private int state = 0;
    private static final int STATE_NORMAL = 0;
    private static final int STATE_REFREH = 1;
    private static final int STATE_MORE = 2;

    private int currPage = 1;
    private int totalPage = 1;
    private int pageSize = 20;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_view)
    MaterialRefreshLayout mRefreshLaout;
    private WithdrawalDetialAdapter mAdatper;
    private Gson mGson = new Gson();
    private List<UserCashRecord> datas = new ArrayList<>();
    private ImageView adv_one;

    @Override
    protected int getContentResourseId() {
        return R.layout.fragment_my_team_one;
    }

    @Override
    protected void init() {
        state = STATE_NORMAL;
        currPage = 1;
        initRefreshLayout();
        getData();
    }

    private void initRefreshLayout() {
        mRefreshLaout.setLoadMore(true);
        mRefreshLaout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                if (currPage <= totalPage)
                    loadMoreData();
                else {
                    ToastUtils.showSafeToast(getContext(), "没有更多数据啦");
                    mRefreshLaout.finishRefreshLoadMore();
                }
            }
        });
    }

    private void loadMoreData() {
        state = STATE_MORE;
        currPage++;
        getData();
    }

    private void refreshData() {
        state = STATE_REFREH;
        currPage = 1;
        getData();
    }

    /**
     * 获取提现列表
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("token", SydavanApplication.getInstance().getToken());
        params.put("status", "0");
        params.put("page", currPage + "");
        params.put("size", pageSize + "");
        final LoadingDialog loadingDialog = new LoadingDialog(getContext())
                .setLoadingText("加载中...")
                .setFailedText("加载失败")
                .closeSuccessAnim();
        loadingDialog.show();
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8080/app/user/getWithdrawalList")
                .params(params)
                .build()
                .execute(new Callback<LoginRespMsg<ListInfo<UserCashRecord>>>() {
                    @Override
                    public LoginRespMsg<ListInfo<UserCashRecord>> parseNetworkResponse(Response response, int i) throws Exception {
                        String string = response.body().string();
                        LoginRespMsg<ListInfo<UserCashRecord>> respMag = new Gson().fromJson(string, new TypeToken<LoginRespMsg<ListInfo<UserCashRecord>>>() {
                        }.getType());
                        return respMag;
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (state == STATE_MORE) {
                            currPage--;
                        }
                        if (state != STATE_MORE) {
                            datas.clear();
                        }
                        showData();
                        loadingDialog.loadFailed();
                    }

                    @Override
                    public void onResponse(LoginRespMsg<ListInfo<UserCashRecord>> response, int i) {
                        if (state != STATE_MORE) {
                            datas.clear();
                        }
                        if (response.getCode() == 0) {
                            loadingDialog.close();
                            List<UserCashRecord> list = response.getData().getList();
                            datas.addAll(list);
                            totalPage = response.getData().getTotalPages();
                            currPage = response.getData().getPage();
                        } else {
                            if (state == STATE_MORE) {
                                currPage--;
                            }
                            loadingDialog.loadFailed();
                            ToastUtils.showSafeToast(getContext(), response.getMsg());
                        }
                        showData();
                    }
                });
    }

    private void showData() {
        switch (state) {
            case STATE_NORMAL:
                mAdatper = new WithdrawalDetialAdapter(datas);

                mRecyclerView.setAdapter(mAdatper);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                break;
            case STATE_REFREH:
                mAdatper.notifyDataSetChanged();
                mRecyclerView.scrollToPosition(0);
                mRefreshLaout.finishRefresh();
                break;
            case STATE_MORE:
                mAdatper.notifyDataSetChanged();
                mRecyclerView.scrollToPosition(datas.size());
                mRefreshLaout.finishRefreshLoadMore();
                break;
        }
    }

}
