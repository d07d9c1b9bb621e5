/*
 * Shows the orders for one status tab, fetched page by page from the server into datas. init reads
 * the tab's position and starts the first load. Pull-to-refresh, pull-up and the UpdateOrderList
 * event call refreshData or loadMoreData, which set state and currPage and then call getData.
 * getData's callbacks replace or extend datas, roll currPage back on failure, and end in showData,
 * which builds or notifies the adapter according to state. state is never reset after a load, so
 * it always names the action that started most recently.
 */
package com.sydavan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.sydavan.SydavanApplication;
import com.sydavan.R;
import com.sydavan.adapter.OrderListAdapter;
import com.sydavan.bean.ListInfo;
import com.sydavan.bean.OrderInfo;
import com.sydavan.eventbus.UpdateOrderList;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单列表：position 1 待支付，2 待发货，3 待收货，4 已完成
 */
public class OrderListFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_view)
    MaterialRefreshLayout mRefreshLaout;

    /**
     * Created only by showData's STATE_NORMAL branch. The refresh and load-more branches call
     * notifyDataSetChanged on it directly, so they rely on the first load having finished.
     */
    private OrderListAdapter mAdatper;
    /**
     * Tells which action started the request in flight. The callbacks read it to decide whether to
     * clear datas and whether to roll back currPage, and showData reads it to choose how to update
     * the view.
     */
    private int state = 0;
    private static final int STATE_NORMAL = 0;
    private static final int STATE_REFREH = 1;
    private static final int STATE_MORE = 2;
    /**
     * A 1-based page number sent as "page". After a successful response it is replaced by the page
     * the server reports, and totalPage by the server's page count.
     */
    private int currPage = 1;
    private int totalPage = 1;
    private int pageSize = 20;

    /**
     * OrderListAdapter is given this same list instance, so it is only cleared and refilled in
     * place, and showData notifies the adapter after each change.
     */
    private List<OrderInfo> datas = new ArrayList<>();

    private int position = 0;

    public static OrderListFragment newInstance(int position) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        state = STATE_NORMAL;
        Bundle args = getArguments();
        if (null != args) {
            position = args.getInt("position");
        }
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
                // For example, with currPage 2 and totalPage 3, loadMoreData requests page 3. Once
                // currPage is above totalPage, the toast branch runs instead.
                if (currPage <= totalPage) {
                    loadMoreData();
                } else {
                    ToastUtils.showSafeToast(getContext(), "没有更多数据啦");
                    // No request runs here, so showData will not stop the load-more spinner and it
                    // has to be stopped here.
                    mRefreshLaout.finishRefreshLoadMore();
                }
            }
        });
    }

    private void loadMoreData() {
        state = STATE_MORE;
        // Incremented before the request so that it asks for the next page. Both failure paths
        // decrement it again, so a retry asks for the same page.
        currPage++;
        getData();
    }

    private void refreshData() {
        state = STATE_REFREH;
        // datas is cleared in the callbacks, not here, so the old list stays on screen until the
        // response arrives.
        currPage = 1;
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("token", SydavanApplication.getInstance().getToken());
        params.put("status", position + "");
        params.put("page", currPage + "");
        params.put("size", pageSize + "");
        final LoadingDialog loadingDialog = new LoadingDialog(getContext())
                .setLoadingText("加载中...")
                .setFailedText("加载失败")
                .closeSuccessAnim();
        loadingDialog.show();
        OkHttpUtils.post()
                .url("https://203.0.113.10:8080/app/order/getOrderList")
                .params(params)
                .build()
                .execute(new Callback<LoginRespMsg<ListInfo<OrderInfo>>>() {
                    @Override
                    public LoginRespMsg<ListInfo<OrderInfo>> parseNetworkResponse(Response response, int id) throws Exception {
                        // Runs off the main thread. The TypeToken keeps the nested generic types,
                        // so Gson builds OrderInfo objects inside ListInfo rather than plain maps.
                        String string = response.body().string();
                        LoginRespMsg<ListInfo<OrderInfo>> respMsg = new Gson().fromJson(string, new TypeToken<LoginRespMsg<ListInfo<OrderInfo>>>() {
                        }.getType());
                        return respMsg;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed load-more gives its page back. A failed first load or refresh
                        // leaves an empty list instead of stale rows.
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
                    public void onResponse(LoginRespMsg<ListInfo<OrderInfo>> response, int id) {
                        // Only load-more appends. A first load or a refresh replaces the whole
                        // list, even when the response carries an error code.
                        if (state != STATE_MORE) {
                            datas.clear();
                        }
                        if (response.getCode() == 0) {
                            loadingDialog.close();
                            datas.addAll(response.getData().getList());
                            totalPage = response.getData().getTotalPages();
                            currPage = response.getData().getPage();
                        } else {
                            if (state == STATE_MORE) {
                                currPage--;
                            }
                            loadingDialog.loadFailed();
                            ToastUtils.showSafeToast(getContext(), response.getMsg());
                        }
                        // Called on success and on an error code alike, so a refresh or load-more
                        // spinner is stopped in both cases.
                        showData();
                    }
                });
    }

    private void showData() {
        switch (state) {
            case STATE_NORMAL:
                // The first load attaches the adapter with a vertical LinearLayoutManager. This
                // also runs when that load fails, which shows an empty list.
                mAdatper = new OrderListAdapter(getContext(), datas);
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered from onCreate until onDestroy, so an order-change event refreshes the list
        // even while the view is not visible. ThreadMode.MAIN delivers the event on the main
        // thread.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //订单状态变化后刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOrderList(UpdateOrderList event) {
        refreshData();
    }

    @Override
    protected int getContentResourseId() {
        return R.layout.fragment_my_team_one;
    }
}
