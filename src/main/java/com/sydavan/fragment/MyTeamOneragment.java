/*
 * Shows a paged, pull-to-refresh list of team members fetched with status 1, under a header that
 * shows the member total. init inflates the header, wires the refresh layout and loads page one.
 * Pulling down reloads page one, and pulling up asks for the next page. Every request goes through
 * getData, whose callbacks update datas, the page counters and the header text. They then call
 * showData, which chooses how to redraw from the shared state field.
 */
package com.sydavan.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.sydavan.SydavanApplication;
import com.sydavan.R;
import com.sydavan.adapter.TeamAdapter;
import com.sydavan.bean.ListInfo;
import com.sydavan.bean.UserInfo;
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

public class MyTeamOneragment extends BaseFragment {
	
	
	/**
	 * Tells showData how to redraw after the last request: NORMAL builds the adapter on first
	 * load, REFREH redraws from the top, and MORE ends the load-more animation.
	 */
	private static final int STATE_NORMAL = 0;
	private static final int STATE_REFREH = 1;
	private static final int STATE_MORE = 2;
	@BindView(R.id.recyclerview)
	RecyclerView mRecyclerView;
	@BindView(R.id.refresh_view)
	MaterialRefreshLayout mRefreshLaout;
	/**
	 * Set just before each request and read in its callbacks, so it describes the request in
	 * flight.
	 */
	private int state=STATE_NORMAL;
	/**
	 * Page sent with the next request; after a success it is replaced by the page number the
	 * server reports.
	 */
	private int currPage=1;
	
	/**
	 * Page count from the last successful response; the pull-up handler compares currPage against
	 * it.
	 */
	private int totalPage=1;
	
	/**
	 * Rows asked for per page, sent as the size parameter.
	 */
	private int pageSize=20;
	
	

	private TeamAdapter mAdatper;
	private Gson mGson=new Gson();
	private List<UserInfo> datas=new ArrayList<>();
	private TextView tv_total;
	private ImageView adv_one;
	private View viewHeader;

	
	
	
	
	@Override
	protected int getContentResourseId() {
		return R.layout.fragment_my_team_one;
	}

	@Override
	protected void init() {
		// Inflated against the list's parent without attaching, then handed to the adapter as its
		// header. This must precede getData, since the callbacks use tv_total and showData uses
		// viewHeader.
		viewHeader = LayoutInflater.from(getActivity()).inflate(R.layout.header_fragment_team, (ViewGroup) mRecyclerView.getParent(), false);
		tv_total = viewHeader.findViewById(R.id.tv_total);
		initRefreshLayout();
		state=STATE_NORMAL;
		currPage=1;
		// The first load runs as STATE_NORMAL, so its showData call creates the adapter that
		// refresh and load-more later only notify; onError calls showData too, so a failed first
		// load still creates it.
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
                // Example: with currPage 1 and totalPage 3, loadMoreData requests page 2.
                // Otherwise the animation is stopped here, because no request will finish it.
                if(currPage<=totalPage){
                    loadMoreData();
                }else{
                	ToastUtils.showSafeToast(getContext(), "没有更多数据啦");
                    mRefreshLaout.finishRefreshLoadMore();
                }
			}
		});
		
	}
	
	private void loadMoreData() {
		state=STATE_MORE;
		// Incremented before the request so getData sends the new page; both failure paths undo
		// it.
		currPage++;
		getData();
		
	}
	private void refreshData() {
		state=STATE_REFREH;
		// Refresh always restarts at page one, and onResponse clears datas before adding that
		// page.
		currPage=1;
		getData();
	}
	private void getData(){
		Map<String,String> map=new HashMap<>();
		map.put("token", SydavanApplication.getInstance().getToken());
		// Page and size go out as strings because the params map holds only strings.
		map.put("status", "1");
		map.put("page", currPage+"");
		map.put("size", pageSize+"");
		
		
		// A new dialog per request: success closes it, failure switches it to the failed text.
		final LoadingDialog loadingDialog=new LoadingDialog(getContext())
		.setLoadingText("加载中...")
		.setFailedText("加载失败")
		.closeSuccessAnim();
		loadingDialog.show();
		
		OkHttpUtils.post().url("https://203.0.113.10:8080/app/user/getMyExtensionList").
		params(map).build()
		.execute(new Callback<LoginRespMsg<ListInfo<UserInfo>>>() {

			@Override
			public LoginRespMsg<ListInfo<UserInfo>> parseNetworkResponse(Response response, int id) throws Exception {
				String string = response.body().string();
				// The TypeToken carries the full nested generic type, so Gson builds
				// ListInfo<UserInfo> inside the message.
				LoginRespMsg<ListInfo<UserInfo>> fromJson = new Gson().fromJson(string, new TypeToken<LoginRespMsg<ListInfo<UserInfo>>>(){}.getType());
				return fromJson;
			}
			
			@Override
			public void onError(Call call, Exception e, int id) {
				// Rolls back the increment from loadMoreData, e.g. 2 back to 1, so the next
				// pull-up retries page 2 rather than skipping it.
				if(state == STATE_MORE){
					currPage--;
				}
				// On first load or refresh a failed request leaves an empty list instead of old
				// rows; on load-more the shown rows are kept.
				if(state != STATE_MORE){
					datas.clear();
				}
				showData();
				loadingDialog.loadFailed();
			}

		

			@Override
			public void onResponse(LoginRespMsg<ListInfo<UserInfo>> msg, int id) {
				// Cleared before the code is checked, so a refresh the server rejects also empties
				// the list.
				if(state != STATE_MORE){
					datas.clear();
				}
				if(msg.getCode() == 0){
					loadingDialog.close();
					List<UserInfo> list = msg.getData().getList();
					datas.addAll(list);
					totalPage=msg.getData().getTotalPages();
					// Taking the page from the reply keeps currPage equal to the page actually
					// received.
					currPage=msg.getData().getPage();
					tv_total.setText("一级会员： "+msg.getData().getTotalElements()+"人");
				}
				else {
					// Same rollback as in onError, for a reply carrying a nonzero code.
					if(state == STATE_MORE){
						currPage--;
					}
					loadingDialog.loadFailed();
					ToastUtils.showSafeToast(getContext(), msg.getMsg());
				}
				// Runs on both branches so the refresh or load-more animation is always ended.
				showData();
			}
		});
	}
	private void showData(){
	 switch (state) {
	case STATE_NORMAL:
		// The adapter, layout manager and animator are attached only here; the other branches rely
		// on this adapter wrapping the same datas list.
		mAdatper = new TeamAdapter(datas);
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
		// The position equals the row count, e.g. 40 after two pages of 20.
		mRecyclerView.scrollToPosition(datas.size());
		mRefreshLaout.finishRefreshLoadMore();
		break;

	default:
		break;
	}
	
	}
	


	

}
