/*
 * Loads one merchant's goods list, page by page, from the server and shows it in a two-column grid
 * with pull-to-refresh and load-more. Every load goes through getData, which builds the request
 * from the merchant id of the host activity, the status from the fragment's arguments, the current
 * page and an optional name filter. The state field records whether the load is the first one, a
 * refresh or a load-more, and the response callbacks and showData use it to decide whether to
 * replace or append items and which refresh indicator to stop. A search event on the EventBus
 * reloads page 1 with a new name filter and no loading dialog.
 */
package com.sydavan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.sydavan.SydavanApplication;
import com.sydavan.R;
import com.sydavan.activity.GoodsDetailActivity;
import com.sydavan.activity.MerchantHomeActivity;
import com.sydavan.adapter.MerchantGoodsAdapter;
import com.sydavan.bean.GoodsInfo;
import com.sydavan.bean.ListInfo;
import com.sydavan.bean.MerchantInfoDTO;
import com.sydavan.eventbus.SearchGoodsEvent;
import com.sydavan.msg.LoginRespMsg;
import com.sydavan.utils.ToastUtils;
import com.sydavan.widget.FullyGridLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MerchantHomeFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_view)
    MaterialRefreshLayout mRefreshLaout;
    /**
     * These values for state tell the callbacks in getData and the switch in showData which kind
     * of load is in flight, so they know whether to clear datas and which refresh animation to
     * finish.
     */
    private static final int STATE_NORMAL=0;
    private static final int STATE_REFREH=1;
    private static final int STATE_MORE=2;
    private MerchantGoodsAdapter mAdatper;
    private int state=STATE_NORMAL;
    /**
     * currPage is 1-based and starts at 1; after each successful response it and totalPage are
     * overwritten with the values the server reports.
     */
    private int currPage=1;
    private int totalPage=1;
    private int pageSize=20;
    private Gson mGson=new Gson();
    /**
     * datas is the list handed to MerchantGoodsAdapter; the callbacks clear or extend it and then
     * call showData, and item clicks index into it.
     */
    private List<GoodsInfo> datas=new ArrayList<>();
    /**
     * Sent as the "status" request parameter; stays 1 when the fragment has no arguments.
     */
    private int position=1;
    /**
     * An empty name means getData sends no "name" parameter; updateGoods sets it from search
     * events.
     */
    private String name="";

    private List<MerchantInfoDTO> list=new ArrayList<>();

    /**
     * The position is stored in the arguments Bundle rather than a field so that init can read it
     * back from getArguments.
     */
    public static MerchantHomeFragment newInstance(int position){
        MerchantHomeFragment fragment=new MerchantHomeFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("position",position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentResourseId() {
        return R.layout.fragment_merchant_home;
    }

    @Override
    protected void init() {
        state=STATE_NORMAL;
        Bundle bundle=getArguments();
        if(bundle!=null){
            position=bundle.getInt("position");
        }
        initRefreshLayout();
        getData();
    }

    private void initRefreshLayout() {
        // Turns on the pull-up gesture so that onRefreshLoadMore is called.
        mRefreshLaout.setLoadMore(true);
        mRefreshLaout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // The page counter is compared with the total page count from the last successful
                // response; for example, with totalPage 3 and currPage 1, loadMoreData asks for
                // page 2.
                if(currPage<=totalPage){
                    loadMoreData();
                }else {
                    // With no page to load, the load-more indicator has to be stopped here because
                    // getData and showData are not called.
                    ToastUtils.showSafeToast(getContext(),"没有更多数据啦");
                    mRefreshLaout.finishRefreshLoadMore();
                }
            }
        });
    }

    private void loadMoreData() {
        state=STATE_MORE;
        // The page is raised before the request; if the request fails, the callbacks lower it
        // again.
        currPage++;
        getData();

    }

    private void refreshData() {
        state=STATE_REFREH;
        // A refresh always restarts from page 1, and because state is not STATE_MORE the callbacks
        // will replace datas instead of appending to it.
        currPage=1;
        getData();
    }

    /**
     * A search event sets this to false for a single request; getData sets it back to true right
     * after reading it, so later loads show the dialog again.
     */
    boolean isShowDialog=true;
    private void getData() {
        Map<String,String> params=new HashMap<>();
        params.put("token",SydavanApplication.getInstance().getToken());
        // The host activity must be a MerchantHomeActivity, otherwise this cast throws
        // ClassCastException.
        params.put("merchantId",((MerchantHomeActivity)getActivity()).getId()+"");
        params.put("status",""+position);
        params.put("page",""+currPage);
        params.put("size",""+pageSize);
        if(!TextUtils.isEmpty(name)){
            params.put("name",name);
        }
        final LoadingDialog loadingDialog=new LoadingDialog(getContext())
                .setLoadingText("加载中...")
                .setFailedText("加载失败")
                .closeSuccessAnim();
        if(isShowDialog){
            loadingDialog.show();
        }
        isShowDialog=true;
        OkHttpUtils.post()
                .url("https://203.0.113.10:8080/app/merchant/getMerchantGoodsList")
                .params(params)
                .build()
                .execute(new Callback<LoginRespMsg<ListInfo<GoodsInfo>>>() {
                    @Override
                    public LoginRespMsg<ListInfo<GoodsInfo>> parseNetworkResponse(Response response, int id) throws Exception {
                        String json=response.body().string();
                        Type type=new TypeToken<LoginRespMsg<ListInfo<GoodsInfo>>>(){}.getType();
                        LoginRespMsg<ListInfo<GoodsInfo>> msg=new Gson().fromJson(json,type);
                        return msg;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the increment from loadMoreData, so a failed load-more leaves the
                        // counter where it was and the next pull asks for the same page again; for
                        // example, 2 becomes 3 before the request and goes back to 2 here.
                        if(state==STATE_MORE){
                            currPage--;
                        }
                        // For a first load or a refresh, a failure leaves the grid empty instead
                        // of showing stale items.
                        if(state!=STATE_MORE){
                            datas.clear();
                        }
                        showData();
                        loadingDialog.loadFailed();
                    }

                    @Override
                    public void onResponse(LoginRespMsg<ListInfo<GoodsInfo>> response, int id) {
                        // The list is cleared before the response code is checked, so a refresh
                        // that the server rejects also empties the grid.
                        if(state!=STATE_MORE){
                            datas.clear();
                        }
                        if(response.getCode()==0){
                            loadingDialog.close();
                            List<GoodsInfo> list=response.getData().getList();
                            datas.addAll(list);
                            // The total page count comes from the server so that the check in
                            // onRefreshLoadMore reflects the current filter.
                            totalPage=response.getData().getTotalPages();
                            currPage=response.getData().getPage();
                        }else {
                            if(state==STATE_MORE){
                                currPage--;
                            }
                            loadingDialog.loadFailed();
                            ToastUtils.showSafeToast(getContext(),response.getMsg());
                        }
                        // Runs for both success and a rejected response, so the refresh or
                        // load-more indicator is always stopped.
                        showData();
                    }
                });
    }

    private void showData() {
        // The adapter and a two-column layout manager are created only on the first call; later
        // refreshes and load-mores reuse them with notifyDataSetChanged.
        if(mAdatper==null){
            mRecyclerView.setLayoutManager(new FullyGridLayoutManager(getContext(),2));
            mAdatper=new MerchantGoodsAdapter(datas);
            mRecyclerView.setAdapter(mAdatper);
        }
        switch (state){
            // In STATE_NORMAL the layout manager and adapter are built again around datas, even if
            // the block above has just created them.
            case STATE_NORMAL:
                FullyGridLayoutManager layoutManager=new FullyGridLayoutManager(getContext(),2);
                mRecyclerView.setLayoutManager(layoutManager);
                mAdatper=new MerchantGoodsAdapter(datas);
                mRecyclerView.setAdapter(mAdatper);
                break;
            case STATE_REFREH:
                mAdatper.notifyDataSetChanged();
                mRecyclerView.scrollToPosition(0);
                mRefreshLaout.finishRefresh();
                break;
            case STATE_MORE:
                mAdatper.notifyDataSetChanged();
                // Scrolls to the end of the list that now includes the newly appended page.
                mRecyclerView.scrollToPosition(datas.size());
                mRefreshLaout.finishRefreshLoadMore();
                break;
        }
        // Set on every call because the STATE_NORMAL branch may have put a new adapter in place;
        // the clicked position is used to look up the item in datas, and that item's id is passed
        // to the detail screen as the "id" extra.
        mAdatper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsInfo goodsInfo=datas.get(position);
                startActivity(new Intent(getActivity(), GoodsDetailActivity.class).putExtra("id",goodsInfo.getId()));
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so search events arrive for as
        // long as the fragment exists, even while its view is being rebuilt.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateGoods(SearchGoodsEvent event){
        isShowDialog=false;
        // The search resets to page 1 with the new filter and sets refresh state, so the current
        // list is replaced and the grid scrolls to the top.
        name=event.getName();
        state=STATE_REFREH;
        currPage=1;
        getData();
    }
}
