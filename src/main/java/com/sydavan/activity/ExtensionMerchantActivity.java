/*
 * Lists the merchants the user has promoted, one server page at a time, with pull-down refresh and
 * pull-up loading of further pages. init sets the title, registers the refresh listener and
 * requests page 1. Each getData request posts the token, page and size; its callback replaces or
 * extends the shared datas list according to state, and showData then builds or notifies the
 * adapter. Tapping a row opens MerchantDetailActivity for that merchant. currPage, totalPage and
 * state are shared between the refresh listener, the request callbacks and showData.
 */
package com.sydavan.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.sydavan.SydavanApplication;
import com.sydavan.R;
import com.sydavan.adapter.ExtensionMerchantAdapter;
import com.sydavan.bean.ListInfo;
import com.sydavan.bean.MerchantInfo;
import com.sydavan.msg.LoginRespMsg;
import com.sydavan.utils.ToastUtils;
import com.sydavan.widget.SydavanToolBar;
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

public class ExtensionMerchantActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    SydavanToolBar mToolBar;
    @BindView(R.id.refresh_view)
    MaterialRefreshLayout mRefreshLaout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private ExtensionMerchantAdapter mAdatper;
    /**
     * State codes: STATE_NORMAL for the initial load, STATE_REFREH for pull-down refresh,
     * STATE_MORE for loading the next page.
     */
    private static final int STATE_NORMAL=0;
    private static final int STATE_REFREH=1;
    private static final int STATE_MORE=2;
    private int state=STATE_NORMAL;
    /**
     * Shared with the adapter by reference, so rows are changed in place and the adapter is only
     * told to redraw.
     */
    private List<MerchantInfo> datas=new ArrayList<MerchantInfo>();
    /**
     * Page to request next; after each successful response it holds the page the server returned,
     * and totalPage holds the server's page count.
     */
    private int currPage=1;
    private int totalPage=1;
    private int pageSize=20;
    @Override
    protected void init() {
        // Starts in STATE_NORMAL because only that branch of showData creates the adapter that
        // refresh and load-more later notify.
        this.state=STATE_NORMAL;
        mToolBar.setTitle("推广商户");
        initRefreshLayout();
        getData();
    }
    /**
     * Reads currPage and state as they are when called, so callers update both first; the
     * callbacks read state again when the response arrives.
     */
    private void getData() {
        Map<String,String> map=new HashMap<String,String>();
        map.put("token", SydavanApplication.getInstance().getToken());
        map.put("page", ""+this.currPage);
        map.put("size", ""+this.pageSize);
        // A fresh dialog per request, closed on success and shown as failed on an error or
        // non-zero code.
        final LoadingDialog loadingDialog = new LoadingDialog(this).setLoadingText("加载中...").setFailedText("加载失败").closeSuccessAnim();
        loadingDialog.show();
        OkHttpUtils.post()
                .url("https://203.0.113.10:8080/app/user/getMyExtensionMerchantrList")
                .params(map)
                .build()
                .execute(new Callback<LoginRespMsg<ListInfo<MerchantInfo>>>(){
                    @Override
                    public LoginRespMsg<ListInfo<MerchantInfo>> parseNetworkResponse(Response response, int id) throws Exception {
                        String jsonStr=response.body().string();
                        // The TypeToken subclass captures the full generic type, so Gson can fill
                        // ListInfo with MerchantInfo objects.
                        Type type = new TypeToken<LoginRespMsg<ListInfo<MerchantInfo>>>() {}.getType();
                        return new Gson().fromJson(jsonStr,type);
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Rolls back the page that loadMoreData advanced, so the same page is
                        // requested on the next pull-up.
                        if(state==STATE_MORE){
                            currPage--;
                        }
                        // On a failed first load or refresh the list is emptied; on a failed
                        // load-more the earlier pages stay.
                        if(state!=STATE_MORE){
                            datas.clear();
                        }
                        showData();
                        loadingDialog.loadFailed();

                    }
                    @Override
                    public void onResponse(LoginRespMsg<ListInfo<MerchantInfo>> response, int id) {
                        // Cleared before the response code is checked, so a refresh answered with
                        // a non-zero code leaves an empty list.
                        if(state!=STATE_MORE){
                            datas.clear();
                        }
                        if(response.getCode()==0){
                            loadingDialog.close();
                            List<MerchantInfo> list=response.getData().getList();
                            datas.addAll(list);
                            totalPage=response.getData().getTotalPages();
                            // The server's page number replaces currPage; for example, requesting
                            // page 3 and getting page 3 back leaves currPage at 3.
                            currPage=response.getData().getPage();
                        }else{
                            if(state==STATE_MORE){
                                currPage--;
                            }
                            loadingDialog.loadFailed();
                            // Shows the message from the server response.
                            ToastUtils.showSafeToast(ExtensionMerchantActivity.this,response.getMsg());
                        }
                        showData();

                    }

                });
    }

    /**
     * Runs after every response or error, so the active refresh indicator is stopped in each case.
     */
    private void showData(){
        switch (this.state){
            case STATE_NORMAL:
                mAdatper=new ExtensionMerchantAdapter(datas);
                mRecyclerView.setAdapter(mAdatper);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                break;
            case STATE_REFREH:
                mAdatper.notifyDataSetChanged();
                mRecyclerView.scrollToPosition(0);
                mRefreshLaout.finishRefresh();
                break;
            case STATE_MORE:
                mAdatper.notifyDataSetChanged();
                // Moves to position datas.size(), one past the last row; with 20 rows this is
                // position 20.
                mRecyclerView.scrollToPosition(datas.size());
                mRefreshLaout.finishRefreshLoadMore();
                break;
            default:
                break;
        }
        // Set again on each call; the new listener replaces the previous one on the same adapter.
        mAdatper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes datas directly, which works because the adapter shows this same
                // list.
                MerchantInfo info=datas.get(position);
                // Opens MerchantDetailActivity with the merchant's id and name as the extras "id"
                // and "name".
                startActivity(new Intent(ExtensionMerchantActivity.this, MerchantDetailActivity.class).putExtra("id",info.getId()).putExtra("name",info.getMerchantName()));
            }
        });
    }
    private void loadMoreData(){
        this.state=STATE_MORE;
        // Moves to the next page before fetching; on failure the callbacks undo this.
        this.currPage++;
        getData();
    }
    private void refreshData(){
        this.state=STATE_REFREH;
        // Refresh starts again from page 1.
        this.currPage=1;
        getData();
    }
    private void initRefreshLayout(){
        mRefreshLaout.setLoadMore(true);
        mRefreshLaout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Only requests another page while currPage is not past totalPage; otherwise it
                // shows a toast and stops the indicator here, since no request will finish it.
                if(currPage<=totalPage){
                    loadMoreData();
                }else{
                    ToastUtils.showSafeToast(ExtensionMerchantActivity.this,"没有更多数据啦");
                    mRefreshLaout.finishRefreshLoadMore();
                }
            }
        });
    }
    @Override
    protected int getContentResourseId() {
        // This layout must provide the toolbar, refresh_view and recyclerview ids that the binding
        // looks up.
        return R.layout.activity_extendsion_merchant;
    }
}
