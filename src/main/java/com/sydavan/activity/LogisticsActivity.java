/*
 * Shows the shipment tracking screen for one order passed in the launching intent. initData builds
 * a header with the first goods item's image and name, the total item count, and the courier name
 * and tracking number. getData then fetches the tracking history on a worker thread and hands the
 * JSON string to the handler. The handler parses it, sorts the trace entries and installs the
 * adapter with the header. It also closes the loading dialog that getData opened.
 */
package com.sydavan.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sydavan.R;
import com.sydavan.adapter.LogisticsAdapter;
import com.sydavan.bean.GoodsInfoDTO;
import com.sydavan.bean.LogisticsEnity;
import com.sydavan.bean.OrderInfo;
import com.sydavan.bean.ShoppingCartDTO;
import com.sydavan.utils.ComparatorDate;
import com.sydavan.utils.GlideUtils;
import com.sydavan.utils.KdniaoTrackQueryAPI;
import com.sydavan.utils.ToastUtils;
import com.sydavan.widget.SydavanToolBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LogisticsActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.toolbar)
    SydavanToolBar mToolBar;
    /**
     * Read once from the intent; its goods fill the header, and its courier code and tracking
     * number are the arguments of the track query.
     */
    private OrderInfo orderInfo;
    /**
     * Inflated in initData before getData starts the query, so it already exists when the handler
     * attaches it to the adapter.
     */
    private View viewHeader;
    private LoadingDialog loadingDialo;
    private LogisticsAdapter mAdatper;
    @Override
    protected int getContentResourseId() {
        return R.layout.activity_logistics;
    }

    @Override
    protected void init() {
        initData();
    }

    private void initData(){
        // When the extra is absent nothing else runs: no dialog, no header and no query, so the
        // list stays empty.
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
        if(orderInfo!=null){
            loadingDialo = new LoadingDialog(this);
            loadingDialo.setLoadingText("加载中...")
                    .setFailedText("加载失败")
                    .closeSuccessAnim();
            LayoutInflater inflater = LayoutInflater.from(this);
            viewHeader = inflater.inflate(R.layout.header_logistics_goods,
                    (ViewGroup) recyclerview.getParent(), false);
            ImageView iv_goods_img = viewHeader.findViewById(R.id.iv_goods_img);
            TextView tv_count = viewHeader.findViewById(R.id.tv_count);
            TextView tv_goods_name = viewHeader.findViewById(R.id.tv_goods_name);
            TextView tv_goods_logistics = viewHeader.findViewById(R.id.tv_goods_logistics);
            // The count sums every quantity over all carts, while the image and name come from
            // whatever item is reached while the running count is still zero. For example, items
            // with quantities 2 and 1 give count 3, and the first item's name and image.
            int count = 0;
            String name ="";
            List<ShoppingCartDTO> goodsList = orderInfo.getInfo().getGoodsList();
            for (ShoppingCartDTO shoppingCartDTO :goodsList) {
                List<GoodsInfoDTO> goodsInfoList = shoppingCartDTO.getGoodsInfoList();

                for (GoodsInfoDTO goodsInfoDTO:goodsInfoList){
                    if(count==0){
                        GlideUtils.load(this,goodsInfoDTO.getGoodsImage(),iv_goods_img);
                        name = goodsInfoDTO.getGoodsName();
                    }
                    count +=goodsInfoDTO.getGoodsNum();
                }
            }
            tv_count.setText( "共"+count+"件商品");

            // With more than one unit, the first item's name is followed by the total-count
            // suffix; a single unit or an empty order shows the bare name.
            if(count>1){
                tv_goods_name.setText(name+"等"+count+"件商品");
            }else {
                tv_goods_name.setText(name);
            }
            tv_goods_logistics.setText(orderInfo.getExpressCompay()+"   " +orderInfo.getExpressNum());
            getData();
        }


    }

    private void getData() {
        // The dialog stays up until handleMessage closes it, which both the success and failure
        // branches of the thread reach.
        loadingDialo.show();
        new Thread(new Runnable() {
            @Override
            public void run() {

                KdniaoTrackQueryAPI api = new KdniaoTrackQueryAPI();
                String tracesJson = null;
                try {
                    // The query blocks, so it runs off the main thread; its raw JSON result
                    // travels to the handler under the "value" key.
                    tracesJson = api.getOrderTracesByJson(orderInfo.getExpressCompayNumber(), orderInfo.getExpressNum());
                    Message msg = new Message();
                    Bundle data = new Bundle();
                    data.putString("value", tracesJson);
                    msg.setData(data);
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The empty message carries no "value", so the handler receives null and falls
                    // through to the no-tracking-info path.
                    handler.sendMessage(new Message());
                }
            }
        }).start();
    }

    /**
     * Created during activity construction on the main thread, so this Handler binds to the main
     * looper and handleMessage may touch views.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String value = data.getString("value");
            Gson gson = new Gson();
            // Gson returns null for a null string, which the check below turns into an empty list
            // plus a toast.
            LogisticsEnity lgEntity = gson.fromJson(value, new TypeToken<LogisticsEnity>() {
            }.getType());
            List traces = lgEntity == null ? null : lgEntity.getTraces();
            if(lgEntity==null ||traces==null||traces.size()<1){
                traces = new ArrayList<>();
                ToastUtils.showSafeToast(LogisticsActivity.this,"暂无物流信息");
            }
            //排序
            Collections.sort(traces, new ComparatorDate());
            // The adapter and its header are rebuilt on each result, so the header appears even
            // when there are no trace rows.
            mAdatper = new LogisticsAdapter(traces);
            mAdatper.addHeaderView(viewHeader);
            recyclerview.setAdapter(mAdatper);
            recyclerview.setLayoutManager(new LinearLayoutManager(LogisticsActivity.this));
            recyclerview.setItemAnimator(new DefaultItemAnimator());
            loadingDialo.close();
        }
    };

}
