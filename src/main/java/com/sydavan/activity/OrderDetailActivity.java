/*
 * Shows one order fetched from the server by its id and lets the user act on it according to its
 * status. `init` reads the order id from the launching Intent and calls `getOrderDetail`. That
 * call stores the returned `OrderInfo` and calls `setData`, which fills the status header,
 * timeline rows, logistics, address and goods list. The bottom buttons dispatch by status to
 * `cancelOrder`, `confirmOrder`, the payment screen or the phone dialer. A successful cancel or
 * confirm posts `UpdateOrderList` on EventBus and then fetches the detail again, and a
 * `FinishEvent` from anywhere closes this screen.
 */
package com.sydavan.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydavan.SydavanApplication;
import com.sydavan.R;
import com.sydavan.adapter.OrderAdapter;
import com.sydavan.bean.OrderInfo;
import com.sydavan.bean.SumbitOrderDTO;
import com.sydavan.bean.UserHarvestAddress;
import com.sydavan.eventbus.FinishEvent;
import com.sydavan.eventbus.UpdateOrderList;
import com.sydavan.msg.LoginRespMsg;
import com.sydavan.utils.ToastUtils;
import com.sydavan.widget.SydavanToolBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseActivity {

    /**
     * Request code checked in `onActivityResult`; a result carrying a `userHarvestAddress` extra
     * under code 2 replaces the shown delivery address.
     */
    private static final int CHOOSE_ADDRESS = 2;
    @BindView(R.id.toolbar)
    SydavanToolBar mToolBar;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_state_two)
    TextView tv_state_two;
    @BindView(R.id.ll_state)
    LinearLayout ll_state;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_total_gold)
    TextView tv_total_gold;
    @BindView(R.id.tv_logistics_name)
    TextView tv_logistics_name;
    @BindView(R.id.tv_logistics_num)
    TextView tv_logistics_num;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private OrderAdapter orderAdapter;

    @BindView(R.id.tv_task_order_num)
    TextView tv_task_order_num;

    @BindView(R.id.tv_pay_gold)
    TextView tv_pay_gold;

    @BindView(R.id.tv_create_time)
    TextView tv_create_time;

    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;

    @BindView(R.id.tv_send_time)
    TextView tv_send_time;

    @BindView(R.id.tv_receive_time)
    TextView tv_receive_time;

    @BindView(R.id.tv_closed_time)
    TextView tv_closed_time;

    @BindView(R.id.tv_left)
    TextView tv_left;

    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.tv_pay_hint)
    TextView tv_pay_hint;

    @BindView(R.id.rl_address)
    RelativeLayout rl_address;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.rl_logistics)
    RelativeLayout rl_logistics;

    @BindView(R.id.rl_one)
    RelativeLayout rl_one;

    @BindView(R.id.rl_two)
    RelativeLayout rl_two;

    @BindView(R.id.rl_three)
    RelativeLayout rl_three;

    @BindView(R.id.rl_four)
    RelativeLayout rl_four;

    @BindView(R.id.rl_five)
    RelativeLayout rl_five;

    @BindView(R.id.rl_six)
    RelativeLayout rl_six;

    @BindView(R.id.rl_seven)
    RelativeLayout rl_seven;


    /**
     * Latest order returned by `getOrderDetail`; null until the first successful response, and
     * replaced on every refetch after a cancel or confirm.
     */
    private OrderInfo orderInfo;
    /**
     * Id of the address currently shown, taken either from the order's own address in `setData` or
     * from a picked address in `onActivityResult`.
     */
    private int addressId;
    /**
     * Order id read from the launching Intent; it is sent as the `orderId` parameter by all three
     * server calls.
     */
    private int id;

    @Override
    protected int getContentResourseId() {
        return R.layout.activity_order_detailt;
    }

    @Override
    protected void init() {
        // Everything on this screen starts from this one call, because all views are filled only
        // after the network response arrives.
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // A missing `id` extra falls back to 0, which is then sent to the server as "0".
        id = intent.getIntExtra("id",0);
        getOrderDetail();

    }

    private void setData() {
        if (orderInfo != null) {
            // The bottom button bar is hidden first and shown again only for status 1 (awaiting
            // payment) and status 3 (shipped), the two states whose buttons `onClick` handles.
            ll_bottom.setVisibility(View.GONE);
            // Status codes, as the header texts show: 1 awaiting payment, 2 paid and awaiting
            // shipment, 3 shipped, 4 completed, 5 closed by the merchant, 6 cancelled by the
            // buyer. Each later state reveals one more timeline row: rl_one is the order number,
            // rl_two the price, rl_three creation, rl_four payment, rl_five shipping, rl_six
            // receipt and rl_seven closing. Any other value leaves only the shared parts below
            // filled.
            switch (orderInfo.getStatus()) {
                case 1:
                    tv_state.setText("订单待支付");
                    tv_state_two.setText("商品订单等待支付");
                    rl_one.setVisibility(View.VISIBLE);
                    tv_task_order_num.setText(orderInfo.getOrderNum());
                    rl_two.setVisibility(View.VISIBLE);
                    tv_pay_gold.setText(orderInfo.getTotalPrice() + "");
                    tv_pay_hint.setText("待支付");
                    rl_three.setVisibility(View.VISIBLE);
                    tv_create_time.setText(orderInfo.getCreateTime());
                    // The bar is shown here without setting tv_left or tv_right text, so in this
                    // state they keep whatever text they already have.
                    ll_bottom.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tv_state.setText("订单已支付");
                    tv_state_two.setText("订单已支付，等待商家发货");
                    rl_one.setVisibility(View.VISIBLE);
                    tv_task_order_num.setText(orderInfo.getOrderNum());
                    rl_two.setVisibility(View.VISIBLE);
                    tv_pay_gold.setText(orderInfo.getTotalPrice() + "");
                    rl_three.setVisibility(View.VISIBLE);
                    tv_create_time.setText(orderInfo.getCreateTime());
                    rl_four.setVisibility(View.VISIBLE);
                    tv_pay_time.setText(orderInfo.getPayTime());
                    break;
                case 3:
                    tv_state.setText("订单已发货");
                    tv_state_two.setText("订单已发货，等待收货");
                    rl_one.setVisibility(View.VISIBLE);
                    tv_task_order_num.setText(orderInfo.getOrderNum());
                    rl_two.setVisibility(View.VISIBLE);
                    tv_pay_gold.setText(orderInfo.getTotalPrice() + "");
                    rl_three.setVisibility(View.VISIBLE);
                    tv_create_time.setText(orderInfo.getCreateTime());
                    rl_four.setVisibility(View.VISIBLE);
                    tv_pay_time.setText(orderInfo.getPayTime());
                    rl_five.setVisibility(View.VISIBLE);
                    tv_send_time.setText(orderInfo.getSendTime());
                    // In the shipped state, the left button dials the merchant and the right one
                    // confirms receipt; `onClick` relies on the same status values.
                    ll_bottom.setVisibility(View.VISIBLE);
                    tv_left.setText("联系商家");
                    tv_right.setText("确认收货");
                    break;
                case 4:
                    tv_state.setText("订单已完成");
                    tv_state_two.setText("订单已完成，订单已收货");
                    rl_one.setVisibility(View.VISIBLE);
                    tv_task_order_num.setText(orderInfo.getOrderNum());
                    rl_two.setVisibility(View.VISIBLE);
                    tv_pay_gold.setText(orderInfo.getTotalPrice() + "");
                    rl_three.setVisibility(View.VISIBLE);
                    tv_create_time.setText(orderInfo.getCreateTime());
                    rl_four.setVisibility(View.VISIBLE);
                    tv_pay_time.setText(orderInfo.getPayTime());
                    rl_five.setVisibility(View.VISIBLE);
                    tv_send_time.setText(orderInfo.getSendTime());
                    rl_six.setVisibility(View.VISIBLE);
                    tv_receive_time.setText(orderInfo.getFinishTime());
                    break;
                case 5:
                    tv_state.setText("订单已关闭");
                    String reson = orderInfo.getReson();
                    // The merchant's reason, when present, is appended in parentheses. For
                    // example, reason "R" gives "商家取消订单(R)", while a null or empty reason gives
                    // the plain text.
                    String state_two_text = "商家取消订单";
                    if (!TextUtils.isEmpty(reson)) {
                        state_two_text = "商家取消订单(" + reson + ")";
                    }
                    tv_state_two.setText(state_two_text);
                    rl_one.setVisibility(View.VISIBLE);
                    tv_task_order_num.setText(orderInfo.getOrderNum());
                    rl_two.setVisibility(View.VISIBLE);
                    tv_pay_gold.setText(orderInfo.getTotalPrice() + "");
                    tv_pay_hint.setText("待支付");
                    rl_three.setVisibility(View.VISIBLE);
                    tv_create_time.setText(orderInfo.getCreateTime());
                    rl_seven.setVisibility(View.VISIBLE);
                    // A closed order has no separate close time field here, so the finish time is
                    // shown as the closing time.
                    tv_closed_time.setText(orderInfo.getFinishTime());
                    break;
                case 6:
                    tv_state.setText("订单已取消");
                    tv_state_two.setText("订单已取消，买家已取消订单");
                    rl_one.setVisibility(View.VISIBLE);
                    tv_task_order_num.setText(orderInfo.getOrderNum());
                    rl_two.setVisibility(View.VISIBLE);
                    tv_pay_gold.setText(orderInfo.getTotalPrice() + "");
                    tv_pay_hint.setText("待支付");
                    rl_three.setVisibility(View.VISIBLE);
                    tv_create_time.setText(orderInfo.getCreateTime());
                    break;
            }
            // The logistics row needs both a courier name and a tracking number. If either is
            // empty, the row is hidden, and it then cannot be tapped to open `LogisticsActivity`.
            if (TextUtils.isEmpty(orderInfo.getExpressCompay()) || TextUtils.isEmpty(orderInfo.getExpressNum())) {
                rl_logistics.setVisibility(View.GONE);
            } else {
                rl_logistics.setVisibility(View.VISIBLE);
                tv_logistics_name.setText(orderInfo.getExpressCompay());
                tv_logistics_num.setText(orderInfo.getExpressNum());
            }
            // The address block is shown only when an address exists and has a non-empty
            // consignee. `getInfo()` itself is assumed to be non-null here and in `setGoodsList`.
            if (orderInfo.getInfo().getAddress() != null && !TextUtils.isEmpty(orderInfo.getInfo().getAddress().getConsignee())) {
                // Name and phone are joined by two spaces, e.g. consignee "A" and phone "123"
                // display as "A  123".
                tv_user_name.setText(orderInfo.getInfo().getAddress().getConsignee() + "  " + orderInfo.getInfo().getAddress().getPhone());
                // Region and detail strings are concatenated with no separator between them.
                tv_address.setText(orderInfo.getInfo().getAddress().getAddress() + orderInfo.getInfo().getAddress().getAddressDetail());
                addressId = orderInfo.getInfo().getAddress().getId();
                rl_address.setVisibility(View.VISIBLE);
            } else {
                rl_address.setVisibility(View.GONE);
            }
            tv_total_gold.setText(orderInfo.getTotalPrice() + "");
            tv_remark.setText(orderInfo.getRemark());
            // Rebuilt on every `setData` call, so each refetch after a cancel or confirm replaces
            // the adapter with the new goods list.
            setGoodsList();
        }

    }

    private void setGoodsList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        orderAdapter = new OrderAdapter(OrderDetailActivity.this, orderInfo.getInfo().getGoodsList());
        mRecyclerView.setAdapter(orderAdapter);
        // Turning off nested scrolling lets the list scroll together with its scrolling parent
        // instead of separately. Making it non-focusable keeps it from taking focus.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusable(false);
    }


    /**
     * Posts the token and order id to the order detail endpoint while a loading dialog is shown.
     * The dialog is closed on both the error and response paths.
     */
    public void getOrderDetail() {
        final LoadingDialog loadingDialog = new LoadingDialog(this)
                .setLoadingText("加载中...")
                .setFailedText("加载失败");
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        String token = SydavanApplication.getInstance().getToken();
        params.put("token", token);
        // The int id is sent as a decimal string, e.g. 42 becomes "42".
        params.put("orderId", id + "");
        OkHttpUtils.post()
                .url("https://203.0.113.1:8080/app/order/getOrderDetail")
                .params(params)
                .build()
                .execute(new Callback<LoginRespMsg<OrderInfo>>() {
                    @Override
                    public LoginRespMsg<OrderInfo> parseNetworkResponse(Response response, int id) throws Exception {
                        // The whole body is read into one string and parsed by Gson. The
                        // `TypeToken` subclass keeps the generic type `LoginRespMsg<OrderInfo>`,
                        // so `getData()` returns an `OrderInfo` rather than a raw map.
                        String result = response.body().string();
                        LoginRespMsg<OrderInfo> respMsg = new Gson().fromJson(result, new TypeToken<LoginRespMsg<OrderInfo>>() {
                        }.getType());
                        return respMsg;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network or parse failure, only the dialog is closed: no toast is
                        // shown and `orderInfo` keeps its previous value.
                        loadingDialog.close();
                    }

                    @Override
                    public void onResponse(LoginRespMsg<OrderInfo> response, int id) {
                        loadingDialog.close();
                        // Code 0 means success. Any other code shows the server's message and
                        // leaves the screen as it was.
                        if (response.getCode() == 0) {
                            orderInfo = response.getData();
                            setData();
                        } else {
                            ToastUtils.showSafeToast(OrderDetailActivity.this, response.getMsg());
                        }
                    }
                });
    }


    /**
     * Asks the server to cancel this order. On success it tells other screens to reload their
     * order lists and refetches this order, so `setData` redraws it with its new status.
     */
    public void cancelOrder() {
        final LoadingDialog loadingDialog = new LoadingDialog(this)
                .setLoadingText("取消中...")
                .setFailedText("取消失败");
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        String token = SydavanApplication.getInstance().getToken();
        params.put("token", token);
        params.put("orderId", id + "");
        OkHttpUtils.post()
                .url("https://203.0.113.1:8080/app/order/cancelOrder")
                .params(params)
                .build()
                .execute(new Callback<LoginRespMsg<SumbitOrderDTO>>() {
                    @Override
                    public LoginRespMsg<SumbitOrderDTO> parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        LoginRespMsg<SumbitOrderDTO> respMsg = new Gson().fromJson(result, new TypeToken<LoginRespMsg<SumbitOrderDTO>>() {
                        }.getType());
                        return respMsg;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.close();
                    }

                    @Override
                    public void onResponse(LoginRespMsg<SumbitOrderDTO> response, int id) {
                        loadingDialog.close();
                        if (response.getCode() == 0) {
                            ToastUtils.showSafeToast(OrderDetailActivity.this, "取消成功");
                            // Subscribers of `UpdateOrderList` elsewhere refresh their lists; this
                            // activity does not subscribe to it itself.
                            EventBus.getDefault().post(new UpdateOrderList());
                            // The refetch opens a second loading dialog, after the first one was
                            // closed above.
                            getOrderDetail();
                        } else {
                            ToastUtils.showSafeToast(OrderDetailActivity.this, response.getMsg());
                        }
                    }
                });
    }

    @OnClick({R.id.rl_address, R.id.tv_left, R.id.tv_right, R.id.rl_logistics})
    public void onClick(View view) {
        // Button meaning depends on `orderInfo.getStatus()`, matching the labels set in `setData`.
        // Status values other than 1 and 3 make these buttons do nothing.
        switch (view.getId()) {
            case R.id.rl_logistics:
                startActivity(new Intent(OrderDetailActivity.this, LogisticsActivity.class).putExtra("orderInfo", orderInfo));
                break;
            case R.id.tv_left:
                // `orderInfo` is dereferenced here before any null check, so these branches assume
                // a detail response has already arrived.
                if (orderInfo.getStatus() == 1) {
                    cancelOrder();
                } else if (orderInfo.getStatus() == 3) {
                    if (orderInfo != null) {
                        String contactsPhone = orderInfo.getContactsPhone();
                        // With no shop phone number, a toast is shown and the handler returns
                        // instead of opening an empty dialer.
                        if (TextUtils.isEmpty(contactsPhone)) {
                            ToastUtils.showSafeToast(OrderDetailActivity.this, "未获取到该店铺联系方式");
                            return;
                        }
                        // `ACTION_DIAL` opens the dialer with the number filled in but does not
                        // place the call, so no call permission is required.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + contactsPhone);
                        intent.setData(data);
                        startActivity(intent);
                    }

                }
                break;
            case R.id.tv_right:
                // Payment is handed to `PayOrderActivity` with a `SumbitOrderDTO` built from this
                // order's id, total price and order number. Type 1 is the only value this screen
                // sets.
                if (orderInfo.getStatus() == 1) {
                    SumbitOrderDTO sumbitOrderDTO = new SumbitOrderDTO();
                    sumbitOrderDTO.setId(id);
                    sumbitOrderDTO.setType(1);
                    sumbitOrderDTO.setTotalPrice(orderInfo.getTotalPrice());
                    sumbitOrderDTO.setOrderNum(orderInfo.getOrderNum());
                    startActivity(new Intent(OrderDetailActivity.this, PayOrderActivity.class).putExtra("data", sumbitOrderDTO));
                } else if (orderInfo.getStatus() == 3) {
                    // Confirming receipt is offered only while the order is in the shipped state.
                    confirmOrder();
                }
                break;
        }
    }


    /**
     * Same flow as `cancelOrder` but against the confirm endpoint: on code 0 it shows a success
     * toast, posts `UpdateOrderList` and refetches the detail; on any other code it shows the
     * server message.
     */
    public void confirmOrder() {
        final LoadingDialog loadingDialog = new LoadingDialog(this)
                .setLoadingText("取消中...")
                .setFailedText("取消失败");
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        String token = SydavanApplication.getInstance().getToken();
        params.put("token", token);
        params.put("orderId", id + "");
        OkHttpUtils.post()
                .url("https://203.0.113.1:8080/app/order/confirmOrder")
                .params(params)
                .build()
                .execute(new Callback<LoginRespMsg<SumbitOrderDTO>>() {
                    @Override
                    public LoginRespMsg<SumbitOrderDTO> parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        LoginRespMsg<SumbitOrderDTO> respMsg = new Gson().fromJson(result, new TypeToken<LoginRespMsg<SumbitOrderDTO>>() {
                        }.getType());
                        return respMsg;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.close();
                    }

                    @Override
                    public void onResponse(LoginRespMsg<SumbitOrderDTO> response, int id) {
                        loadingDialog.close();
                        if (response.getCode() == 0) {
                            ToastUtils.showSafeToast(OrderDetailActivity.this, "确认收货成功");
                            EventBus.getDefault().post(new UpdateOrderList());
                            getOrderDetail();
                        } else {
                            ToastUtils.showSafeToast(OrderDetailActivity.this, response.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled picker usually returns no data Intent; this early return skips every request
        // code in that case.
        if (intent == null) return;
        switch (requestCode) {
            case CHOOSE_ADDRESS:
                // A failed cast or extra lookup is caught and printed, leaving the previously
                // shown address in place.
                try {
                    UserHarvestAddress userHarvestAddress = (UserHarvestAddress) intent.getSerializableExtra("userHarvestAddress");
                    if (userHarvestAddress != null) {
                        rl_address.setVisibility(View.VISIBLE);
                        tv_user_name.setText(userHarvestAddress.getConsignee() + "  " + userHarvestAddress.getPhone());
                        tv_address.setText(userHarvestAddress.getAddress() + userHarvestAddress.getAddressDetail());
                        // Only the screen and `addressId` change here; the picked address is not
                        // sent to the server by any call in this class.
                        addressId = userHarvestAddress.getId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must happen before a `FinishEvent` can reach `onMessageEvent`. It is paired
        // with the unregister in `onDestroy`, so the destroyed activity is not kept as a
        // subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so `finish()` runs on the UI thread whichever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishEvent finishEvent) {
        finish();
    }
}
