/*
 * Collects a merchant sign-up application through a form and submits it as one multipart upload.
 * When the screen opens, it fetches merchant classifications and builds a pick-list popup from
 * them. Separate pickers fill the logo file, a grid of up to MAX_IMAGE licence images and a
 * map-chosen location, and onActivityResult routes each result by its request code. A text watcher
 * caps the introduction at 200 characters and mirrors it into messagecontent. The submit click
 * checks every field in a fixed order, then hands the text fields, the logo and the grid's files
 * to sendMultipart, which finishes the screen with RESULT_OK when the server answers code 0.
 */
package com.sydavan.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydavan.SydavanApplication;
import com.sydavan.R;
import com.sydavan.adapter.Addimageadpater;
import com.sydavan.adapter.DeleteImage;
import com.sydavan.adapter.ListOnclickLister;
import com.sydavan.adapter.PopListAdapter;
import com.sydavan.bean.ImageBean;
import com.sydavan.bean.MerchantGoodsClassification;
import com.sydavan.contants.Contants;
import com.sydavan.msg.LoginRespMsg;
import com.sydavan.utils.FileUtils;
import com.sydavan.utils.PreferencesUtils;
import com.sydavan.utils.ToastUtils;
import com.sydavan.widget.SydavanToolBar;
import com.sydavan.widget.MyGridView;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Screen state is spread over fields that the callbacks fill: typeId comes from the popup,
 * logoFile from the logo picker, the coordinates, city and province from the map screen, and
 * messagecontent from the text watcher; the submit handler reads them all.
 */
public class MerchantSettledActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    SydavanToolBar mToolBar;
    @BindView(R.id.et_merchant_user_name)
    EditText et_merchant_user_name;
    @BindView(R.id.et_merchant_pwd)
    EditText et_merchant_pwd;
    @BindView(R.id.et_merchant_name)
    EditText et_merchant_name;
    @BindView(R.id.tv_merchant_type)
    TextView tv_merchant_type;
    @BindView(R.id.et_merchant_code)
    EditText et_merchant_code;
    @BindView(R.id.et_merchant_contacts)
    EditText et_merchant_contacts;
    @BindView(R.id.et_merchant_phone)
    EditText et_merchant_phone;
    @BindView(R.id.tv_merchant_locaiton)
    TextView tv_merchant_locaiton;
    @BindView(R.id.et_merchant_addr)
    EditText et_merchant_addr;
    @BindView(R.id.mygridview)
    MyGridView mygridview;
    @BindView(R.id.input_editext)
    EditText input_editext;
    @BindView(R.id.iv_merchant_logo)
    ImageView iv_merchant_logo;
    @BindView(R.id.textszie)
    TextView textszie;

    /**
     * Upper limit of licence images in the grid; the chooser's selectable count and the
     * placeholder removal in onActivityResult are both derived from it.
     */
    public static int MAX_IMAGE = 5;
    private static final int MAX_TEXTSIZE = 200;
    /**
     * Backing list of the image grid: photo entries plus, while there is room, the single
     * placeholder entry deleteImageBean.
     */
    private List<ImageBean> filepath = new ArrayList<>();
    /**
     * Trimmed copy of the introduction text, refreshed on every edit by afterTextChanged and sent
     * as merchantDetail.
     */
    public String messagecontent = "";
    /**
     * Placeholder entry flagged true (isDetele) with no Uri; the adapter receives the same
     * instance so it can tell the placeholder apart from real photos.
     */
    private ImageBean deleteImageBean;
    private Addimageadpater madpater;

    /**
     * The three request codes are distinct so onActivityResult can tell the logo, licence and map
     * results apart.
     */
    private static final int REQUEST_CODE_CHOOSE_LOGO = 0x121;
    private static final int REQUEST_CODE_CHOOSE_LICENSE = 0x122;
    private static final int UPDATE_LOCION = 0x1234;

    private File logoFile = null;
    /**
     * Classifications from the server, null until getMerchantType succeeds; handleListView appends
     * a cancel entry to this same list.
     */
    private List<MerchantGoodsClassification> data;
    /**
     * Popup content view, null until classifications load; the type click checks it to know
     * whether the list is ready.
     */
    private View contentView;
    private CustomPopWindow mListPopWindow;

    private String typeId;
    /**
     * Coordinates start at 0.0, and the submit check treats any non-positive value as "no location
     * chosen yet".
     */
    private double longitude = 0.0;
    private double latitude = 0.0;
    private String city;
    private String province;

    @Override
    protected int getContentResourseId() {
        return R.layout.activity_merchant_settled;
    }

    /**
     * Seeds the grid with the placeholder, wires the picker and text watcher, pre-fills the
     * referral code and starts the classification request.
     */
    @Override
    protected void init() {

        deleteImageBean = new ImageBean(true, null);
        filepath.add(deleteImageBean);
        madpater = new Addimageadpater(MerchantSettledActivity.this, filepath);
        madpater.setDeletImageBean(deleteImageBean);
        madpater.setOnclickItemLister(new ListOnclickLister() {
            @Override
            public void onclick(View v, int index) {

                // The placeholder occupies one slot, so the count of remaining picks excludes it:
                // placeholder plus 2 photos gives 5 - (3 - 1) = 3 more images allowed.
                int size = MAX_IMAGE - (filepath.size() - 1);
                if (size <= 0) {
                    return;
                }
                // Results come back to onActivityResult under REQUEST_CODE_CHOOSE_LICENSE.
                Matisse.from(MerchantSettledActivity.this).choose(MimeType.allOf()).countable(false).maxSelectable(size).capture(true)
                        .captureStrategy(new CaptureStrategy(true, "com.sydavan.fileprovider")).imageEngine(new GlideEngine()).forResult(REQUEST_CODE_CHOOSE_LICENSE);
            }
        });
        madpater.setdeteimagelister(new DeleteImage() {

            @Override
            public void deleteiamge(int position) {

            }
        });

        mygridview.setAdapter(madpater);
        input_editext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int cont) {

                try {
                    if (s.length() > MAX_TEXTSIZE) {
                        String str = s.toString();
                        // Keeps only as many inserted characters as still fit. Example: 198
                        // characters, 5 pasted at start 198, new length 203, so selCount = 5 - 3 =
                        // 2 and poi = 200.
                        int selCount = cont - (s.length() - MAX_TEXTSIZE);
                        //截取新字符串
                        int poi = (selCount + start);
                        // Joins the text before the cut point with the text after the whole
                        // insertion, dropping the excess; in the example this is the first 200
                        // characters plus an empty tail.
                        str = str.subSequence(0, poi).toString() + s.subSequence((start + cont), s.length()).toString();
                        // Setting the text fires the watcher again, but the length is now at most
                        // 200, so the trimming branch does not run a second time; any exception
                        // from slicing is caught and leaves the text as it was.
                        input_editext.setText(str);
                        input_editext.setSelection(selCount + start);
                    }

                } catch (Exception e) {
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Uses trimmed text, so the counter and the required-field check ignore
                // surrounding spaces: "  ab " counts as 2 and shows "2/200".
                messagecontent = input_editext.getText().toString().trim();
                Log.e("textlength", "size+" + messagecontent.length());
                textszie.setText(messagecontent.length() + "/" + MAX_TEXTSIZE);
                // The cursor is shown only while there is non-blank content.
                if (messagecontent.length() > 0) {
                    input_editext.setCursorVisible(true);
                } else {
                    input_editext.setCursorVisible(false);
                }
            }
        });


        // A stored referral code is filled in and the field is made non-focusable, so the user
        // cannot edit it.
        String upReferralCode = PreferencesUtils.getString(this, "upReferralCode");
        if (!TextUtils.isEmpty(upReferralCode)) {
            et_merchant_code.setText(upReferralCode);
            et_merchant_code.setFocusable(false);
        }
        getMerchantType();
    }

    /**
     * Requests the classification list with the session token; on code 0 it stores the list and
     * builds the popup, and on any other code or an error it marks the dialog failed and leaves
     * contentView null.
     */
    private void getMerchantType() {

        LoadingDialog loadingDialog = new LoadingDialog(this).setLoadingText("加载中...").setFailedText("加载失败").closeSuccessAnim();
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        String token = SydavanApplication.getInstance().getToken();
        params.put("token", token);
        params.put("status", "0");

        OkHttpUtils.post().url("https://203.0.113.1:8080/app//merchant/getMerchantClassfication").params(params).build().execute(new com.zhy.http.okhttp.callback.Callback<LoginRespMsg<List<MerchantGoodsClassification>>>() {
            @Override
            public LoginRespMsg<List<MerchantGoodsClassification>> parseNetworkResponse(Response response, int id) throws Exception {

                // Parsing runs in the library's response-parsing step, so onResponse receives an
                // already typed LoginRespMsg.
                String json = response.body().string();
                Gson gson = new Gson();
                LoginRespMsg<List<MerchantGoodsClassification>> ad = gson.fromJson(json, new TypeToken<LoginRespMsg<List<MerchantGoodsClassification>>>() {
                }.getType());
                return ad;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.loadFailed();

            }

            @Override
            public void onResponse(LoginRespMsg<List<MerchantGoodsClassification>> response, int id) {
                int code = response.getCode();
                // A code of 0 is the only success value; any other code shows the server message.
                if (code != 0) {
                    loadingDialog.loadFailed();
                    ToastUtils.showSafeToast(MerchantSettledActivity.this, response.getMsg());
                } else {
                    // initPopListView runs only on this path, so the popup exists only after a
                    // successful load.
                    data = response.getData();
                    initPopListView();
                    loadingDialog.close();
                }

            }
        });
    }

    private void initPopListView() {
        contentView = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        handleListView(contentView);
    }

    /**
     * Puts the classifications into a vertical RecyclerView and handles taps on them.
     */
    private void handleListView(View contentView) {

        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerview);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);

        MerchantGoodsClassification merchantGoodsClassification = new MerchantGoodsClassification();
        merchantGoodsClassification.setName("取消");
        merchantGoodsClassification.setCancle(true);
        // Adds a cancel row to the end of the list, so the popup always offers a way out even when
        // the server list is empty.
        data.add(merchantGoodsClassification);
        PopListAdapter popListAdapter = new PopListAdapter(data);
        recyclerView.setAdapter(popListAdapter);
        popListAdapter.notifyDataSetChanged();
        popListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                MerchantGoodsClassification merchantGoodsClassification = data.get(position);
                // Tapping the cancel row leaves any earlier type choice and typeId unchanged;
                // every tap closes the popup.
                if (!merchantGoodsClassification.isCancle()) {
                    // The id is kept as a string because it is sent as the merchantClassId form
                    // field.
                    typeId = merchantGoodsClassification.getId() + "";
                    tv_merchant_type.setText(merchantGoodsClassification.getName());

                }
                mListPopWindow.dissmiss();
            }
        });

    }

    /**
     * Builds a multipart form request: each param becomes a text part, each fileMap entry a file
     * part under its key, and each existing grid file a part named businessImage.
     */
    public void sendMultipart(String url, Map<String, String> param, HashMap<String, File> fileMap) {
        final LoadingDialog loadingDialog = new LoadingDialog(this).setLoadingText("上传中...").setFailedText("上传失败");
        loadingDialog.show();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        if (param != null) {
            for (String key : param.keySet()) {
                builder.addFormDataPart(key, param.get(key));
            }
        }

        if (fileMap != null) {
            for (Map.Entry<String, File> entry : fileMap.entrySet()) {
                // Each file part uses the media type in Contants.MEDIA_TYPE_PNG, whatever the real
                // image format.
                builder.addFormDataPart(entry.getKey(), entry.getValue().getName(), RequestBody.create(Contants.MEDIA_TYPE_PNG, entry.getValue()));
            }
        }
        // Grid images are taken straight from the adapter, not from the fileMap argument.
        List<File> fileslist = madpater.getFiles();
        if (fileslist != null && fileslist.size() > 0) {
            for (File f : fileslist) {

                // Files that no longer exist are skipped silently, so the request may carry fewer
                // licence images than the grid shows.
                if (f.exists()) {
                    builder.addFormDataPart("businessImage", f.getName(), RequestBody.create(Contants.MEDIA_TYPE_PNG, f));
                }

            }
        }

        RequestBody requestBody = builder.build();
        Request.Builder builder2 = new Request.Builder();
        builder2.url(url);
        builder2.post(requestBody);
        Request request = builder2.build();


        // OkHttp runs these callbacks on a background thread, which is why the dialog changes are
        // posted with runOnUiThread.
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        loadingDialog.loadFailed();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String json = response.body().string();
                Gson gson = new Gson();
                LoginRespMsg loginRespMsg = gson.fromJson(json, new TypeToken<LoginRespMsg>() {
                }.getType());
                if (loginRespMsg != null) {
                    // Code 0 means the application was accepted; the result is set to RESULT_OK
                    // and the screen is finished.
                    if (loginRespMsg.getCode() == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                loadingDialog.close();
                            }
                        });

                        ToastUtils.showSafeToast(MerchantSettledActivity.this, "商户入驻申请提交成功，请等待后台审核");
                        setResult(RESULT_OK);
                        finish();

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                loadingDialog.close();
                            }
                        });

                        ToastUtils.showSafeToast(MerchantSettledActivity.this, loginRespMsg.getMsg());
                    }
                }
                call.cancel();
            }

        });
    }

    /**
     * Handles the logo, type, location and submit clicks.
     */
    @OnClick({R.id.uplod_btn, R.id.rl_type, R.id.rl_location, R.id.iv_merchant_logo})
    public void onclick(View view) {

        int id = view.getId();
        switch (id) {
            case R.id.iv_merchant_logo:
                Matisse.from(MerchantSettledActivity.this).choose(MimeType.allOf()).countable(false).maxSelectable(1).capture(true)
                        .captureStrategy(new CaptureStrategy(true, "com.sydavan.fileprovider")).imageEngine(new GlideEngine()).forResult(REQUEST_CODE_CHOOSE_LOGO);
                break;

            case R.id.rl_type:

                // Hides the soft keyboard before the popup appears over the form.
                View focusView = this.getWindow().peekDecorView();
                if (null != focusView) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                }
                // A new popup is built on each click around the same contentView; until the
                // classifications load, a wait message is shown instead.
                if (contentView != null) {
                    //     创建并显示popWindow    PopList
                    mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                            .setView(contentView)
                            .enableBackgroundDark(true)
                            .setBgDarkAlpha(0.7f)   // 控制亮度
                            .setFocusable(true)
                            .setOutsideTouchable(true)
                            .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            .create()
                            .showAsDropDown(view);
                } else {
                    ToastUtils.showSafeToast(this, "正在获取数据，请稍后");
                }
                break;

            case R.id.rl_location:
                // The map screen returns a PoiItem under "locationInfo", read in onActivityResult
                // under UPDATE_LOCION.
                Intent intent = new Intent(this, MapActivity.class);
                startActivityForResult(intent, UPDATE_LOCION);
                break;
            case R.id.uplod_btn:
                String name = et_merchant_user_name.getText().toString().trim();
                String pwd = et_merchant_pwd.getText().toString().trim();
                String merchantName = et_merchant_name.getText().toString().trim();

                String code = et_merchant_code.getText().toString().trim();
                String contacts = et_merchant_contacts.getText().toString().trim();
                String phoone = et_merchant_phone.getText().toString().trim();
                String addr = et_merchant_addr.getText().toString().trim();

                // Checks run in order and stop at the first failure, so only one message is shown
                // per tap.
                if (TextUtils.isEmpty(merchantName)) {
                    ToastUtils.showSafeToast(this, "请输入商户名称");
                    return;
                }
                if (TextUtils.isEmpty(typeId)) {
                    ToastUtils.showSafeToast(this, "请选择商户类型");
                    return;
                }

                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showSafeToast(this, "请输入推荐码");
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showSafeToast(this, "请输入商户后台登录名");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showSafeToast(this, "请输入商户后台登录密码");
                    return;
                }

                if (TextUtils.isEmpty(contacts)) {
                    ToastUtils.showSafeToast(this, "请输商户联系人");
                    return;
                }
                if (TextUtils.isEmpty(phoone)) {
                    ToastUtils.showSafeToast(this, "请输商户联系电话");
                    return;
                }
                // The location counts as chosen only once the map result has set province, city
                // and both positive coordinates.
                if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || longitude <= 0 || latitude <= 0) {
                    ToastUtils.showSafeToast(this, "请选择请位置");
                    return;
                }
                if (TextUtils.isEmpty(addr)) {
                    ToastUtils.showSafeToast(this, "请填写商户详细地址");
                    return;
                }

                if (TextUtils.isEmpty(messagecontent)) {
                    ToastUtils.showSafeToast(this, "请填写商户的相关介绍");
                    return;
                }
                if (logoFile == null) {
                    ToastUtils.showSafeToast(this, "请上传商户LOGO");
                    return;
                }
                // At least one licence image must be in the adapter's file list.
                if (madpater.getFiles() == null || madpater.getFiles().size() < 1) {
                    ToastUtils.showSafeToast(this, "请上传营业执照及相关证件");
                    return;
                }

                // The logo goes as a file part named merchantLogo; the grid images are added
                // inside sendMultipart.
                HashMap<String, File> fleMap = new HashMap<>();
                fleMap.put("merchantLogo", logoFile);
                Map<String, String> params = new HashMap<>();
                String token = SydavanApplication.getInstance().getToken();
                params.put("token", token);
                params.put("loginName", name);
                params.put("loginPassword", pwd);
                params.put("merchantName", merchantName);
                params.put("referralCode", code);
                params.put("contactsName", contacts);
                params.put("contactsPhone", phoone);
                params.put("detailAddress", addr);
                params.put("merchantDetail", messagecontent);
                params.put("merchantClassId", typeId);
                // Numbers are turned into strings with + "" because form parts take only strings.
                params.put("longitude", longitude + "");
                params.put("latitude", latitude + "");
                params.put("province", province + "");
                params.put("city", city + "");
                sendMultipart("https://203.0.113.1:8080/app//merchant/merchantEnter", params, fleMap);
                break;
        }
    }

    /**
     * The parameter data here is the result Intent, which hides the classification field of the
     * same name.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers and map results are ignored, so earlier choices stay in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_LOGO) {
                List<Uri> mSelected = Matisse.obtainResult(data); // 获取返回的data
                if (mSelected != null && mSelected.size() > 0) {
                    Uri uri = mSelected.get(0);
                    // The logo is kept as a File for the upload, and the Uri is shown in the
                    // preview.
                    logoFile = FileUtils.uriToFile(uri, this);
                    Glide.with(this).load(uri).into(iv_merchant_logo);
                }

            } else if (requestCode == REQUEST_CODE_CHOOSE_LICENSE) {
                List<Uri> uris = Matisse.obtainResult(data); // 获取返回的data

                // Adds each picked Uri, and drops the placeholder once the list is full. Example:
                // placeholder plus 3 photos (size 4), picking 2: the first is added (size 5), then
                // the placeholder is removed and the second added, giving 5 photos and no
                // placeholder.
                for (Uri uri : uris) {
                    if (filepath.size() >= MAX_IMAGE) {
                        filepath.remove(deleteImageBean);
                    }
                    filepath.add(new ImageBean(false, uri));
                }
                // The adapter holds filepath itself, so a refresh is enough to show the new
                // entries.
                madpater.notifyDataSetChanged();
            } else if (requestCode == UPDATE_LOCION) {
                // A missing extra leaves the earlier location untouched.
                PoiItem poiItem = data.getParcelableExtra("locationInfo");
                if (poiItem != null) {
                    latitude = poiItem.getLatLonPoint().getLatitude();
                    longitude = poiItem.getLatLonPoint().getLongitude();
                    city = poiItem.getCityName();
                    province = poiItem.getProvinceName();
                    // The province and city are shown together, and the POI title pre-fills the
                    // detail address, which the user can still edit.
                    tv_merchant_locaiton.setText(province + city);
                    et_merchant_addr.setText(poiItem.getTitle());
                }
            }
        }
    }


    /**
     * Builds the "count/max" label of photos in a list, skipping the placeholder: placeholder plus
     * 2 photos gives "2/5".
     */
    private String getimagesize(List<ImageBean> filepath) {

        int files = 0;
        for (ImageBean imageBean : filepath) {
            if (imageBean.isDetele()) continue;
            files++;
        }

        return files + "/" + MAX_IMAGE;
    }

}
