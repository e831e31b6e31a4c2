/*
 * Runs a feedback conversation screen: a pull-to-refresh list of past feedback entries, a text box
 * with a send button, and an image button that offers gallery or camera. Sending text posts the
 * text and at once appends a local entry of type 1 to the adapter. Choosing an image appends a
 * local type-3 entry whose content is the file path, then compresses the file and uploads it with
 * the qiniu IO.put call, using uploadKey as the key. onResume requests upload keys while uploadKey
 * is still empty. adviceList is shared by reference with FeedbackAdviceAdapter, and the callbacks
 * and listeners all receive this activity.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.adapter.FeedbackAdviceAdapter;
import com.velrania.hotshops.bean.FeedbackAdvice;
import com.velrania.hotshops.util.BitmapUtil;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.FileSizeUtil;
import com.velrania.hotshops.util.ImageUtils;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 意见反馈
 */
public class FeedbackAdviceActivity extends BaseActivity {

    PullToRefreshListView listView;
    EditText contentEdit;
    ImageView imageView;
    ImageView sendView;

    /**
     * Passed by reference to the adapter in initData, so the list and the adapter see the same
     * entries.
     */
    List<FeedbackAdvice> adviceList = new ArrayList<>();
    FeedbackAdviceAdapter adapter;
    /**
     * Text that the send button checks and then submits as "content".
     */
    String content;
    /**
     * Sent as the "adviceimg" parameter together with the text.
     */
    String adviceImageUrl;
    protected static final String TAG = "FeedbackAdviceActivity";
    /**
     * Page number that fetchAdvices sends on every request.
     */
    int page = 1;

    Context context = FeedbackAdviceActivity.this;

    private FeedbackAdvice advice;

    /**
     * Only set by openCamera; onActivityResult ignores a camera result while this is null.
     */
    private File captureFile; // 存放拍照的图片的文件
    private File imageFile; // 要上传的图片文件(从相册选择的图片或拍照的图片)
    private Uri imageUri;
    private String shopName;
    private String shopLogo;

    /**
     * Upload key passed to IO.put; while it is empty, every onResume asks the server for keys
     * again.
     */
    String uploadKey = "";

    @Override
    void initView() {
        setContentView(R.layout.activity_feedbackadvice);
        listView = (PullToRefreshListView) findViewById(R.id.ptrlv_feedbackadvice_manager);
        findViewById(R.id.tv_feedbackadvice_title).setOnClickListener(this);
        imageView = (ImageView) findViewById(R.id.iv_feedbackadvice_img);
        sendView = (ImageView) findViewById(R.id.iv_feedbackadvice_send);
        contentEdit = (EditText) findViewById(R.id.tv_feedbackadvice_edittitle);
        imageView.setOnClickListener(this);
        sendView.setOnClickListener(this);
        contentEdit.addTextChangedListener(new FeedbackTextWatcher(this));
        // Refresh is triggered only by pulling at the top of the list; the pull, refreshing and
        // release labels come from string resources.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.more));
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.load));
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release));
        listView.setOnRefreshListener(new FeedbackRefreshListener(this));
        listView.setOnItemClickListener(new FeedbackItemClickListener(this));
    }

    @Override
    void initData() {
        // Uses listView, which only initView assigns, so initView has to run before initData.
        adapter = new FeedbackAdviceAdapter(this, adviceList);
        listView.setAdapter(adapter);
        // The shop name and logo come from preferences, with empty defaults, and label every entry
        // added locally.
        shopName = preferences.getString("shopName", "");
        shopLogo = preferences.getString("shopLogo", "");
        fetchAdvices();
    }

    /**
     * 上传反馈意见的图片
     */

    private void uploadAdviceImage() {
        // Decodes the chosen file from its path, compresses it to a byte array with a setting of
        // 90, wraps the bytes for the qiniu client and puts them under uploadKey; the handler
        // receives this activity.
        byte[] compressBitmap = FileSizeUtil.compressBitmap(ImageUtils.decodeFile(imageFile
                .getAbsolutePath()), 90);

        com.qiniu.utils.InputStreamAt bc = new com.qiniu.utils.InputStreamAt(compressBitmap);
        com.qiniu.io.PutExtra um = new com.qiniu.io.PutExtra();
        com.qiniu.io.IO.put(uploadKey, null, bc, um, new FeedbackUploadHandler(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_feedbackadvice_title:
                finish();
                break;
            case R.id.iv_feedbackadvice_send:
                // Null, empty or whitespace-only text is refused with a toast, and nothing is sent
                // or added.
                if (content == null || TextUtils.isEmpty(content.trim())) {
                    ToastUtil.showShort(context, "内容不能为空");
                    return;
                }
                // The request goes out first, then the local copy is built; the list shows the
                // message without waiting for the server.
                submitAdvice();
                long currentTimeMillis = System.currentTimeMillis();
                // 单位从毫秒转换为秒
                Long time = currentTimeMillis / 1000;
                // 类型为单纯文本类型
                int type = 1;
                advice = new FeedbackAdvice(type, shopName, time, content, shopLogo, 1, "", 0L, "");
                adapter.addAdvice(advice);
                // Clearing comes after submitAdvice and the local entry, which have already read
                // content.
                contentEdit.setText("");
                break;
            case R.id.iv_feedbackadvice_img:
                showPictureDialog();
                break;
            default:
                break;
        }
    }

    final void submitAdvice() {
        LogUtil.debug(TAG, content + "------" + adviceImageUrl);
        RequestParams requestParams = new RequestParams();
        requestParams.put("content", content);
        requestParams.put("adviceimg", adviceImageUrl);
        NetworkUtil.sendRequest(context, "http://mapp.shop.example/BusinessData/setFeedbackAdvice", requestParams,
                new FeedbackSubmitCallback(this));
    }

    /**
     * 获取所有反馈意见
     */
    final void fetchAdvices() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("page", page + "");
        NetworkUtil.sendRequest(context, "http://mapp.shop.example/BusinessData/getFeedbackAdvice", requestParams,
                new FeedbackAdviceCallback(this));
    }

    /**
     * 按时间对反馈意见进行排序
     *
     * @param feedbackAdviceList 要排序的反馈意见列表
     */
    void sortAdvices(List<FeedbackAdvice> feedbackAdviceList) {

        // Sorts the given list in place with a comparator that receives this activity.
        Collections.sort(feedbackAdviceList, new FeedbackAdviceTimeComparator(this));

    }

    /**
     * 展示提供照片方式的窗口（相册或拍照）
     */
    private void showPictureDialog() {
        // 创建选择图片来源的对话框
        Dialog pictureDialog = DialogFactory.createBottomDialog(this, R.layout.alert_dialog_picturedialog);

        // Used for the cancel button only; it is given the dialog.
        View.OnClickListener onClickListener = new FeedbackDialogDismissListener(this, pictureDialog);

        // 设置提供图像的途径-相册
        pictureDialog.findViewById(R.id.bt_alert_dialog_picturedialog_album).setOnClickListener(new FeedbackAdviceHandleListener(this, pictureDialog));

        // 设置提供图像的途径-照相
        pictureDialog.findViewById(R.id.bt_alert_dialog_picturedialog_takeapicture).setOnClickListener(
                new FeedbackAdviceCloseListener(this, pictureDialog));

        // 取消操作
        pictureDialog.findViewById(R.id.bt_alert_dialog_picturedialog_cancel).setOnClickListener(onClickListener);

        pictureDialog.show();
    }

    /**
     * 打开照相机
     */
    final void openCamera() {
        // The file is named after the current time in milliseconds, under a shopclient folder on
        // external storage; mkdirs creates the folder before the camera tries to write there.
        captureFile = new File(Environment.getExternalStorageDirectory() + "/shopclient/",
                System.currentTimeMillis() + ".jpg");
        captureFile.getParentFile().mkdirs();
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // With EXTRA_OUTPUT, the camera writes the photo into captureFile, so the result handler
        // reads that file and not the returned Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
        startActivityForResult(intent, 1000);
    }

    /**
     * 打开相册
     */
    final void openGallery() {
        // Picks from the images collection; the result comes back with request code 1002.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns on any result other than RESULT_OK, and for a camera result while captureFile is
        // null; && binds tighter than ||.
        if (resultCode != RESULT_OK || requestCode == 1000 && captureFile == null) {
            return;
        }
        if (requestCode == 1000) {
            // 照相
            advice = new FeedbackAdvice(3, shopName, System.currentTimeMillis() / 1000, captureFile.getAbsolutePath()
                    , shopLogo, 1, "", 0L, "");
            imageFile = captureFile;
        } else if (requestCode == 1001) {
        } else if (requestCode == 1002) {
            // 相册
            imageUri = data.getData();
            String realPath = getRealPathFromUri(imageUri);
            advice = new FeedbackAdvice(3, shopName, System.currentTimeMillis() / 1000, realPath, shopLogo, 1, "", 0L,
                    "");
            imageFile = new File(realPath);
        }
        // The entry shows in the list before the upload starts.
        adapter.addAdvice(advice);
        uploadAdviceImage();
    }

    /**
     * 根据Uri获取真实路径
     */
    public String getRealPathFromUri(Uri contentUri) {
        // Asks the resolver for the DATA column only; if the cursor has no first row, the method
        // returns null.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        String path = null;
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            path = cursor.getString(column_index);
        }
        cursor.close();
        return path;
    }

    @Override
    protected void onResume() {
        // Fetches keys before super.onResume, and only while no key has been stored.
        if (TextUtils.isEmpty(uploadKey)) {
            fetchImageKeys();
        }
        super.onResume();
    }

    final void fetchImageKeys() {
        NetworkUtil.sendRequest(this, "http://mapp.shop.example/businessData/Imagekeys", null,
                new FeedbackTokenCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared bitmap cache after the activity is destroyed.
        BitmapUtil.clearCache();
    }
}
