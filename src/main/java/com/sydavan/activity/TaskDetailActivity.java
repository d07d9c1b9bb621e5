/*
 * Shows one task fetched by the id passed in the intent, and lets the user accept it, give it up,
 * upload proof for it or copy its text. init reads taskId and the cached user, then getTaskDeail
 * posts the token and id; a zero response code stores the TaskInfo in data, and setData rebuilds
 * the whole screen from its receiveStatus. A successful accept, a successful give-up and an OK
 * result from the upload screen each call getTaskDeail again, so the screen is redrawn from the
 * server's reply rather than patched locally. The meaning of the right bottom button comes from
 * data, so the click handler depends on a completed load.
 */
package com.sydavan.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydavan.SydavanApplication;
import com.sydavan.R;
import com.sydavan.adapter.TaskImageAdapter;
import com.sydavan.bean.TaskInfo;
import com.sydavan.bean.UserInfo;
import com.sydavan.dialog.CommomDialog;
import com.sydavan.eventbus.UpdateTaskEvent;
import com.sydavan.msg.LoginRespMsg;
import com.sydavan.utils.GlideUtils;
import com.sydavan.utils.ToastUtils;
import com.sydavan.widget.CircleImageView;
import com.sydavan.widget.SydavanToolBar;
import com.sydavan.widget.FullyGridLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class TaskDetailActivity extends BaseActivity {

    /**
     * Request code for UploadTaskActivity; onActivityResult matches it to reload the task after an
     * OK result.
     */
    private static final int UPLOAD_TASK=12866;
    @BindView(R.id.toolbar)
    SydavanToolBar mToolBar;
    @BindView(R.id.tv_task_detail)
    TextView tv_task_detail;
    @BindView(R.id.tv_task_count)
    TextView tv_task_count;
    @BindView(R.id.tv_task_area)
    TextView tv_task_area;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_task_state)
    TextView tv_task_state;
    @BindView(R.id.ll_task_state)
    LinearLayout ll_task_state;
    @BindView(R.id.rl_one)
    RelativeLayout rl_one;
    @BindView(R.id.rl_two)
    RelativeLayout rl_two;
    @BindView(R.id.rl_three)
    RelativeLayout rl_three;
    @BindView(R.id.rl_four)
    RelativeLayout rl_four;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.tv_three)
    TextView tv_three;
    @BindView(R.id.tv_four)
    TextView tv_four;
    @BindView(R.id.tv_two_hint)
    TextView tv_two_hint;
    @BindView(R.id.tv_four_hint)
    TextView tv_four_hint;
    @BindView(R.id.recyclerview_finish)
    RecyclerView recyclerview_finish;

    @BindView(R.id.rl_finish_img)
    RelativeLayout rl_finish_img;
    @BindView(R.id.tv_finish_hint)
    TextView tv_finish_hint;

    /**
     * Read from the "taskId" extra in init and sent with every request; getStringExtra gives null
     * when the extra is absent.
     */
    private String taskId;
    @BindView(R.id.tv_task_day)
    TextView tv_task_day;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_send_head)
    CircleImageView iv_send_head;
    @BindView(R.id.tv_send_name)
    TextView tv_send_name;
    @BindView(R.id.tv_bottom_right)
    TextView tv_bottom_right;
    @BindView(R.id.tv_bottom_left)
    TextView tv_bottom_left;
    @BindView(R.id.tv_task_gold_coin)
    TextView tv_task_gold_coin;
    @BindView(R.id.tv_task_theme)
    TextView tv_task_theme;
    @BindView(R.id.tv_task_gold_beans)
    TextView tv_task_gold_beans;
    @BindView(R.id.tv_task_time)
    TextView tv_task_time;
    @BindView(R.id.myScrollView)
    NestedScrollView myScrollView;
    /**
     * Taken from the application in init; onclick checks its auth status before it lets a task be
     * accepted.
     */
    private UserInfo user;
    /**
     * Adapter for the task's own images in mRecyclerView, kept as a field; the finish-image
     * adapters are local to setData.
     */
    private TaskImageAdapter mAdapter;

    @Override
    protected void init() {
        taskId = getIntent().getStringExtra("taskId");
        // Both lists sit inside a NestedScrollView; turning off their focus stops a list from
        // taking focus when filled, which can make the scroll view jump down to it.
        recyclerview_finish.setFocusable(false);
        mRecyclerView.setFocusable(false);
        user= SydavanApplication.getInstance().getUserInfo();
        getTaskDeail();
    }

    @Override
    protected int getContentResourseId() {

        return R.layout.activity_task_detail;
    }


    /**
     * Last TaskInfo from a successful load; null until the first one arrives, and setData returns
     * early in that case.
     */
    private TaskInfo data;
    private void getTaskDeail(){
        // Closed without the success animation on a zero code; switches to its failed text on a
        // network error or a nonzero code.
        final LoadingDialog loadingDialog = new LoadingDialog(this).setLoadingText("加载中...")
                .setFailedText("加载失败").closeSuccessAnim();
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("token", SydavanApplication.getInstance().getToken());
        map.put("taskId", taskId);
        OkHttpUtils.post()
                .url("https://203.0.113.10:8080/app//task/getTaskDetail")
                .params(map)
                .build()
                .execute(new Callback<LoginRespMsg<TaskInfo>>() {
                    @Override
                    public LoginRespMsg<TaskInfo> parseNetworkResponse(Response response, int id) throws Exception {
                        // The anonymous TypeToken subclass keeps the full generic type
                        // LoginRespMsg<TaskInfo>, so Gson builds the data field as a TaskInfo and
                        // not as a generic map.
                        String result = response.body().string();
                        Gson gson = new Gson();
                        LoginRespMsg<TaskInfo> msg = gson.fromJson(result,new TypeToken<LoginRespMsg<TaskInfo>>(){}.getType());
                        return msg;
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.loadFailed();
                    }
                    @Override
                    public void onResponse(LoginRespMsg<TaskInfo> msg, int id) {
                        // Only code 0 counts as success; any other code keeps the previous data
                        // and shows the server's message.
                        if(msg.getCode()!=0){
                            loadingDialog.loadFailed();
                            ToastUtils.showSafeToast(TaskDetailActivity.this,msg.getMsg());
                        }else{
                            loadingDialog.close();
                            data=msg.getData();
                            setData();
                        }
                    }
                });
    }

    public void setData(){

        if(data==null){
            return;
        }
        // Every optional row is hidden first, so a reload after a state change cannot leave rows
        // from the earlier state on screen; each branch below shows only its own rows.
        rl_finish_img.setVisibility(View.GONE);
        rl_one.setVisibility(View.GONE);
        rl_two.setVisibility(View.GONE);
        rl_three.setVisibility(View.GONE);
        rl_four.setVisibility(View.GONE);
        ll_task_state.setVisibility(View.GONE);

        // Values up to 2 are actionable and get the bottom bar; values above 2 are read-only
        // states that hide it and show a status line. For example, status 5 gives the prefix plus
        // the completed label, with the accept time in row one and the finish time in row four.
        final Integer receiveStatus = data.getReceiveStatus();
        if(receiveStatus>2){
            tv_task_state.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.GONE);
            String state="当前状态: ";
            // Status 3 adds only its label; no detail rows or images appear.
            if(receiveStatus==3){
                state=state+"待审核";
            }else if(receiveStatus==4){
                ll_task_state.setVisibility(View.VISIBLE);
                rl_finish_img.setVisibility(View.VISIBLE);
                rl_one.setVisibility(View.VISIBLE);
                rl_two.setVisibility(View.VISIBLE);
                rl_three.setVisibility(View.VISIBLE);
                rl_four.setVisibility(View.VISIBLE);
                tv_one.setText(data.getAcceptTime());
                tv_two.setText(data.getFinishTime());
                tv_three.setText(data.getUserTaskReason());  //驳回理由
                tv_four.setText(data.getTaskEndTime());
                tv_two_hint.setText("驳回时间");
                tv_four_hint.setText("结束时间");

                // Uploaded images come as one comma-separated string, so "a.jpg,b.jpg" gives two
                // cells in the three-column grid, and tapping a cell opens ShowImageActivity with
                // that single path.
                if(!TextUtils.isEmpty(data.getUploadImages())){
                    final List<String> imageList = Arrays.asList(data.getUploadImages().split(","));
                    recyclerview_finish.setVisibility(View.VISIBLE);
                    FullyGridLayoutManager layoutManager=new FullyGridLayoutManager(this, 3);
                    recyclerview_finish.setLayoutManager(layoutManager);
                    TaskImageAdapter adapter=new TaskImageAdapter(imageList);
                    recyclerview_finish.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            startActivity(new Intent(TaskDetailActivity.this,ShowImageActivity.class)
                                    .putExtra("path",imageList.get(position)));
                        }
                    });
                }else{
                    mRecyclerView.setVisibility(View.GONE);
                }

                state=state+"已驳回";
            }else if(receiveStatus==5){//已完成,
                ll_task_state.setVisibility(View.VISIBLE);
                rl_finish_img.setVisibility(View.VISIBLE);
                rl_one.setVisibility(View.VISIBLE);
                rl_four.setVisibility(View.VISIBLE);
                tv_four_hint.setText("完成时间");
                tv_one.setText(data.getAcceptTime());
                tv_four.setText(data.getFinishTime());
                if(!TextUtils.isEmpty(data.getUploadImages())){
                    final List<String> imageList = Arrays.asList(data.getUploadImages().split(","));
                    recyclerview_finish.setVisibility(View.VISIBLE);
                    FullyGridLayoutManager layoutManager=new FullyGridLayoutManager(this, 3);
                    recyclerview_finish.setLayoutManager(layoutManager);
                    TaskImageAdapter adapter=new TaskImageAdapter(imageList);
                    recyclerview_finish.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            startActivity(new Intent(TaskDetailActivity.this,ShowImageActivity.class)
                                    .putExtra("path",imageList.get(position)));
                        }
                    });
                }else{
                    mRecyclerView.setVisibility(View.GONE);
                }
                state=state+"已完成";
            }else if(receiveStatus==6){
                ll_task_state.setVisibility(View.VISIBLE);
                state=state+"已放弃";
                rl_finish_img.setVisibility(View.VISIBLE);
                rl_one.setVisibility(View.VISIBLE);
                rl_two.setVisibility(View.VISIBLE);
                rl_four.setVisibility(View.VISIBLE);
                tv_one.setText(data.getAcceptTime());
                tv_two.setText(data.getSumbitTime());
                tv_four.setText(data.getTaskEndTime());
                tv_two_hint.setText("放弃时间");
                tv_four_hint.setText("结束时间");

            }else if(receiveStatus==7){
                ll_task_state.setVisibility(View.VISIBLE);

                rl_finish_img.setVisibility(View.VISIBLE);
                rl_one.setVisibility(View.VISIBLE);
                rl_four.setVisibility(View.VISIBLE);
                tv_one.setText(data.getAcceptTime());
                tv_four.setText(data.getTaskEndTime());
                tv_four_hint.setText("结束时间");

                state=state+"已超时";
            }
            // A status above 7 matches no branch, so only the prefix is shown.
            tv_task_state.setText(state);
        }else{

            // 0 and 1 both mean the task is not yet taken: only the right button shows, with the
            // accept label. Status 2 adds the give-up button on the left and turns the right one
            // into upload.
            if(receiveStatus==0||receiveStatus==1){
                tv_bottom_left.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.VISIBLE);
                tv_bottom_right.setText("领取任务");
            }else if(receiveStatus==2){
                tv_bottom_left.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.VISIBLE);
                tv_bottom_left.setText("放弃任务");
                tv_bottom_right.setText("上传凭证");
            }
            tv_task_state.setVisibility(View.GONE);
        }

        tv_task_theme.setText(data.getTheme());
        tv_task_count.setText("任务剩余数量: "+data.getTaskQuantitySurplus());
        // City is added after a slash only when a province is present; with no province the area
        // reads as nationwide.
        if(!TextUtils.isEmpty(data.getTaskProvince())){
            tv_task_area.setText("任务区域: "+data.getTaskProvince()+"/"+data.getTaskCity());
        }else{
            tv_task_area.setText("任务区域： 全国");
        }

        tv_task_day.setText("任务时长: "+data.getDay()+"天");
        GlideUtils.load(SydavanApplication.sContext,data.getTaskUserHead(),iv_send_head);

        tv_send_name.setText(data.getTaskUserName());
        // Concatenating with "" turns the number into text; a bare int passed to TextView.setText
        // would be read as a string resource id. A null count is shown as "0".
        if(data.getTaskGoldCoin()!=null){
            tv_task_gold_coin.setText(""+data.getTaskGoldCoin());
        }else {
            tv_task_gold_coin.setText("0");
        }
        if(data.getTaskGoldBeans()!=null){
            tv_task_gold_beans.setText(""+data.getTaskGoldBeans());
        }else{
            tv_task_gold_beans.setText("0");
        }
         tv_task_detail.setText( data.getTaskDetail());
        tv_task_time.setText("开始时间: "+data.getBeginTime());
        // The task's own images use the same comma-split format as the uploaded ones.
        final String taskImages = data.getTaskImages();

        if(!TextUtils.isEmpty(taskImages)){
            final List<String> imageList = Arrays.asList(taskImages.split(","));
            mRecyclerView.setVisibility(View.VISIBLE);
            FullyGridLayoutManager layoutManager=new FullyGridLayoutManager(this, 3);
            mRecyclerView.setLayoutManager(layoutManager);
             mAdapter=new TaskImageAdapter(imageList);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    startActivity(new Intent(TaskDetailActivity.this,ShowImageActivity.class)
                            .putExtra("path",imageList.get(position)));
                }
            });
        }else{
            mRecyclerView.setVisibility(View.GONE);
        }
    }



    /**
     * Sends the token and task id. On success it posts UpdateTaskEvent(1) on the default EventBus
     * for any subscribed screens, shows a toast and reloads the detail, so setData moves the
     * screen to its accepted layout.
     */
    private void acceptTask(){
        Map<String, String> map = new HashMap<>();
        map.put("token", SydavanApplication.getInstance().getToken());
        map.put("taskId", taskId);
        OkHttpUtils.post()
                .url("https://203.0.113.10:8080/app//task/acceptTask")
                .params(map)
                .build()
                .execute(new Callback<LoginRespMsg>() {
                    @Override
                    public LoginRespMsg parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        Gson gson = new Gson();
                        LoginRespMsg msg = gson.fromJson(result,new TypeToken<LoginRespMsg>(){}.getType());
                        return msg;
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                    @Override
                    public void onResponse(LoginRespMsg msg, int id) {
                        if(msg.getCode()!=0){
                            // The server's message text picks the reaction: a non-member phrase
                            // opens a dialog that leads to MemberCenterActivity, a suspension
                            // phrase opens an informational dialog, and any other message is
                            // toasted. The match depends on those exact substrings.
                            if(!TextUtils.isEmpty(msg.getMsg())&&msg.getMsg().contains("你还不是会员")){
                                new CommomDialog(TaskDetailActivity.this, R.style.dialog, "银卡会员才能领取任务，请先升级", new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            dialog.dismiss();
                                            startActivity(new Intent(TaskDetailActivity.this, MemberCenterActivity.class));
                                        }
                                    }
                                }).setTitle("提示").setPositiveButton("立即升级").show();
                            }else if(!TextUtils.isEmpty(msg.getMsg())&&msg.getMsg().contains("你的会员处于暂停状态")){
                                new CommomDialog(TaskDetailActivity.this, R.style.dialog, "考核未通过，任务领取权益暂停中", new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            dialog.dismiss();
                                        }
                                    }
                                }).setTitle("提示").show();
                            }else{
                                ToastUtils.showSafeToast(TaskDetailActivity.this,msg.getMsg());
                            }

                        }else{
                            EventBus.getDefault().post(new UpdateTaskEvent(1));
                            ToastUtils.showSafeToast(TaskDetailActivity.this,"任务领取成功,请在规定时间内完成任务");
                            getTaskDeail();
                        }
                    }
                });
    }

    /**
     * Same request shape as acceptTask. A zero code reloads the task, so the screen shows whatever
     * state the server now reports; any other code shows the server's message.
     */
    private void giveUpTask(){
        Map<String, String> map = new HashMap<>();
        map.put("token", SydavanApplication.getInstance().getToken());
        map.put("taskId", taskId);
        OkHttpUtils.post()
                .url("https://203.0.113.10:8080/app//task/giveUpTask")
                .params(map)
                .build()
                .execute(new Callback<LoginRespMsg>() {
                    @Override
                    public LoginRespMsg parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        Gson gson = new Gson();
                        LoginRespMsg msg = gson.fromJson(result,new TypeToken<LoginRespMsg>(){}.getType());
                        return msg;
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                    @Override
                    public void onResponse(LoginRespMsg msg, int id) {
                        if(msg.getCode()!=0){
                            ToastUtils.showSafeToast(TaskDetailActivity.this,msg.getMsg());
                        }else{
                            getTaskDeail();
                        }
                    }
                });
    }

    /**
     * One handler serves the copy area and the two bottom buttons, and view.getId chooses the
     * action.
     */
    @OnClick({R.id.tv_bottom_left, R.id.tv_bottom_right,R.id.rl_copy})
    public void onclick(View view) {

        switch (view.getId()){
            case R.id.rl_copy://复制
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the detail text as currently displayed, so it is empty until a load has
                // filled it.
                ClipData clipData = ClipData.newPlainText("simple text", tv_task_detail.getText().toString());
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.showSafeToast(this, "复制成功");
                break;
            case R.id.tv_bottom_left:
                // giveUpTask runs only on confirm; cancelling leaves the task untouched.
                new CommomDialog(TaskDetailActivity.this, R.style.dialog, "确定要放弃任务吗?\n若放弃任务,本日内不能接受其他任务", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            giveUpTask();
                            dialog.dismiss();
                        }
                    }
                }).setTitle("提示").show();
                break;
            case R.id.tv_bottom_right:
                // Status 2 means the task is already held, so the right button opens the upload
                // screen; any other status takes the accept path.
                if(data.getReceiveStatus()==2){
                    startActivityForResult(new Intent(TaskDetailActivity.this,UploadTaskActivity.class)
                    .putExtra("taskId",taskId),UPLOAD_TASK);
                }else{
                    // Auth statuses 0 and 3 each open UserAuthActivity with request code 1 and
                    // return without accepting; any other status goes on to acceptTask.
                    // onActivityResult reacts only to UPLOAD_TASK, so coming back from
                    // authentication does not reload anything.
                    if(user.getAuthStatus()==0){
                        new CommomDialog(this, R.style.dialog, "您还未进行实名认证，请前往认证", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    startActivityForResult(new Intent(TaskDetailActivity.this, UserAuthActivity.class),1);
                                    dialog.dismiss();
                                }
                            }
                        }).setTitle("提示").show();
                        return;
                    }
                    if(user.getAuthStatus()==3){
                        new CommomDialog(this, R.style.dialog, "您的实名认证被驳回，请前往重新认证", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    startActivityForResult(new Intent(TaskDetailActivity.this, UserAuthActivity.class),1);
                                    dialog.dismiss();
                                }
                            }
                        }).setTitle("提示").show();
                        return;
                    }
                    //领取任务
                    acceptTask();
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for UPLOAD_TASK triggers a reload; any other request code or result is
        // ignored.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case UPLOAD_TASK:
                    getTaskDeail();
                    break;
            }
        }
    }

}
