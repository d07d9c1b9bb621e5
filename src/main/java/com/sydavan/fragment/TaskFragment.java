package com.sydavan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.sydavan.SydavanApplication;
import com.sydavan.R;
import com.sydavan.activity.NoticeListActivity;
import com.sydavan.activity.SendTaskActivity;
import com.sydavan.activity.TaskDetailActivity;
import com.sydavan.adapter.TaskAdapter;
import com.sydavan.bean.BannerInfo;
import com.sydavan.bean.ListInfo;
import com.sydavan.bean.TaskInfo;
import com.sydavan.eventbus.UnReadEvent;
import com.sydavan.msg.LoginRespMsg;
import com.sydavan.msg.RespMsgList;
import com.sydavan.utils.GlideUtils;
import com.sydavan.utils.ToastUtils;
import com.sydavan.widget.SydavanToolBar;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskFragment extends BaseFragment {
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
    @BindView(R.id.toolbar)
    SydavanToolBar mToolBar;
    private TaskAdapter mAdatper;
    private Gson mGson = new Gson();
    private List<TaskInfo> datas = new ArrayList<>();

    private View viewHeader;
    private ImageView adv_one;//广告图
    private BannerInfo bannerInfo;//广告图的数据
    private BannerInfo taskBannerInfo;//任务规则的数据
    private boolean unRead;//未读红点：切换 Tab 时视图会重建，重建后仍要显示

    @Override
    protected int getContentResourseId() {
        return R.layout.fragment_task;
    }

    @Override
    protected void init() {
        state = STATE_NORMAL;

        viewHeader = LayoutInflater.from(getActivity()).inflate(R.layout.header_fragment_task, (ViewGroup) mRecyclerView.getParent(), false);
        adv_one = viewHeader.findViewById(R.id.adv_one);
        adv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToWeb(bannerInfo);
            }
        });
        viewHeader.findViewById(R.id.rl_task_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(taskBannerInfo != null){
                    taskBannerInfo.setType(5);
                    jumpToWeb(taskBannerInfo);
                }
            }
        });
        viewHeader.findViewById(R.id.rl_task_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SendTaskActivity.class));
            }
        });
        mToolBar.setRightButtonIcon(R.drawable.icon_msg);
        mToolBar.setUnReadIsShow(unRead);
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), NoticeListActivity.class)
                        .putExtra("isNotice", false), true);
                mToolBar.setUnReadIsShow(unRead = false);
            }
        });
        initRefreshLayout();
        requestBannerData(4);//广告图
        requestBannerData(8);//任务规则的banner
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
     * 获取任务列表
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("token", SydavanApplication.getInstance().getToken());
        params.put("page", currPage + "");
        params.put("size", pageSize + "");
        final LoadingDialog loadingDialog = new LoadingDialog(getContext())
                .setLoadingText("加载中...")
                .setFailedText("加载失败")
                .closeSuccessAnim();
        loadingDialog.show();
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8080/app/task/getTaskList")
                .params(params)
                .build()
                .execute(new Callback<LoginRespMsg<ListInfo<TaskInfo>>>() {
                    @Override
                    public LoginRespMsg<ListInfo<TaskInfo>> parseNetworkResponse(Response response, int i) throws Exception {
                        String string = response.body().string();
                        LoginRespMsg<ListInfo<TaskInfo>> respMag = new Gson().fromJson(string, new TypeToken<LoginRespMsg<ListInfo<TaskInfo>>>() {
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
                    public void onResponse(LoginRespMsg<ListInfo<TaskInfo>> response, int i) {
                        if (state != STATE_MORE) {
                            datas.clear();
                        }
                        if (response.getCode() == 0) {
                            loadingDialog.close();
                            List<TaskInfo> list = response.getData().getList();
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
                mAdatper = new TaskAdapter(datas);
                mAdatper.addHeaderView(viewHeader);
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
        mAdatper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TaskInfo taskInfo = datas.get(position);
                startActivity(new Intent(getContext(), TaskDetailActivity.class)
                        .putExtra("taskId", taskInfo.getId() + ""));
            }
        });
    }

    private void requestBannerData(final int position){
        Map<String, String> params = new HashMap<>();
        params.put("token", SydavanApplication.getInstance().getToken());
        params.put("position", position + "");
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8080/app/banner/getBannerList")
                .params(params)
                .build()
                .execute(new Callback<RespMsgList<BannerInfo>>() {
                    @Override
                    public RespMsgList<BannerInfo> parseNetworkResponse(Response response, int i) throws Exception {
                        String string = response.body().string();
                        RespMsgList<BannerInfo> respMag = new Gson().fromJson(string, new TypeToken<RespMsgList<BannerInfo>>() {
                        }.getType());
                        return respMag;
                    }

                    @Override
                    public void onResponse(RespMsgList<BannerInfo> response, int i) {
                        List<BannerInfo> list = response.getData();
                        if(position == 4){
                            if (list != null && list.size() > 0) {
                                bannerInfo = list.get(0);
                                GlideUtils.load(SydavanApplication.sContext, bannerInfo.getImage(), adv_one, 6);
                                adv_one.setVisibility(View.VISIBLE);
                            } else {
                                adv_one.setVisibility(View.GONE);
                            }
                        }else if(position == 8){
                            if (list != null && list.size() > 0) {
                                taskBannerInfo = list.get(0);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTask(UnReadEvent event) {
        mToolBar.setUnReadIsShow(unRead = event.isShow());
    }
}
