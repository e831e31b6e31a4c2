/*
 * Runs one screen that either creates a new goods item or edits an existing one, collecting name,
 * description, price and stock, freight, an oversea tag, a classify and up to five pictures.
 * initView reads the mode and item from the intent, binds the views, and in edit mode requests the
 * item's details, while initData wires the listeners and the two adapters. Pictures come from the
 * camera or album, pass through the system crop into cropFile and are appended to pictures as
 * local files. A submit validates the form, builds the spec and picture JSON, then uploads any
 * local files under generated keys with the token held in qiniuKey, or, when none are local, sends
 * the data at once through saveGoodsData (add) or editGoods (edit). The form state, pictures,
 * specifications, selectedSpecs, the modified flag and loadingCancelled are shared between these
 * paths and the listener objects built with this activity.
 */
package com.velrania.hotshops.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;
import com.velrania.hotshops.R;
import com.velrania.hotshops.adapter.GoodsClassEditAdapter;
import com.velrania.hotshops.bean.GoodsData;
import com.velrania.hotshops.bean.GoodsManagerClassifyBean;
import com.velrania.hotshops.bean.GoodsManagerGoods;
import com.velrania.hotshops.bean.GoodsManagerPic;
import com.velrania.hotshops.bean.GoodsManagerSpecification;
import com.velrania.hotshops.util.ActivityFlags;
import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.BitmapUtil;
import com.velrania.hotshops.util.DesUtil;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.ListViewHeightUtil;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;
import com.velrania.hotshops.view.DragGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加或编辑商品
 */
public class ShopGoodsManagerAddGoodsActivity extends BaseActivity {
	private static final String TAG = "ShopGoodsManagerAddGoodsActivity";

	// 添加商品标记
	public static final int GOODS_TYPE_ADD = 0;
	// 编辑商品标记
	public static final int GOODS_TYPE_EDIT = 1;

	// 删除商品标记
	private static final int DIALOG_DELETE = 0;
	// 置顶成功标记
	private static final int DIALOG_TOP_SUCCESS = 1;
	// 取消置顶标记
	private static final int DIALOG_CANCEL_TOP = 2;
	// 退出编辑或者添加
	private static final int DIALOG_EXIT = 3;
	// 删除图片
	private static final int DIALOG_DELETE_PIC = 4;

	// 置顶标记
	private static final int EDIT_TYPE_TOP = 0;
	private static final int EDIT_TYPE_FLAG = 1;
	// 下架标记
	private static final int EDIT_TYPE_OFF_SHELF = 2;
	// 上架标记
	private static final int EDIT_TYPE_ON_SHELF = 3;
	// 保存编辑内容标记
	private static final int EDIT_TYPE_ADD = 4;

	// 商品操作按钮
	private TextView sellOutText;
	/**
	 * Tapping it opens the delete confirmation rather than deleting at once.
	 */
	private TextView delText;

	// 商品操作按钮布局
	private LinearLayout editLayout;

	// 提交按钮
	private Button submitButton;

	// 商品名称
	private EditText nameEdit;

	// 商品描述
	private EditText infoEdit;

	// 主要金额编辑框，只有在用户单规格时使用
	EditText moneyEdit;

	// 库存编辑框，只有在用户单规格时使用
	EditText inventoryEdit;

	// 规格列表
	ListView priceListView;

	// 规格添加按钮
	private TextView specAddText;

	// 主要价格布局
	private LinearLayout priceLayout;

	// 展示图片网格
	DragGridView picGrid;

	// 图片适配器
	PictureAdapter pictureAdapter;

	// 图片加载器
	ImageLoader imageLoader = ImageLoader.getInstance();

	// 商品类型，添加或是编辑
	int goodsType = GOODS_TYPE_ADD;

	// 商品图片，要放到网格视图，编辑商品时要加载商品已经有的图片
	List<GoodsManagerPic> pictures = new ArrayList<GoodsManagerPic>();

	// 规格列表
	List<GoodsManagerSpecification> specifications = new ArrayList<GoodsManagerSpecification>();

	/**
	 * Read from the "goods" intent extra; loadGoodsDetail and editGoods send its goodsid, so both
	 * need it to be present.
	 */
	private GoodsManagerGoods goods;

	/**
	 * Besides drawing the spec rows, its getCount shows or hides priceLayout, which is how the
	 * screen switches between single-price and multi-spec mode.
	 */
	private SpecificationAdapter specificationAdapter;

	// 选择的规格列表，即选中的所有规格
	private List<GoodsManagerSpecification> selectedSpecs = new ArrayList<GoodsManagerSpecification>();

	// 商品名称与描述
	private String goodsName, describe;

	// 规格列表JSON
	private String typeJson;

	// 商品图片JSON
	private String picJson;

	// 编辑操作类型
	int editType;

	// 是否海外商品标记
	String goodsTag = "0";

	// 标题栏右侧完成按钮
	private TextView titleText;

	// 左方TextView
	private TextView titleBack;

	int unusedCount;

	// 商品数据
	GoodsData goodsData = new GoodsData();

	// 七牛上传凭证
	String qiniuKey = "";

	private String unusedText1, unusedText2, unusedText3;

	// 加载时进度提示取消
	boolean loadingCancelled = false;

	// 商品置顶
	String goodsTop;

	// 置顶选择框，主要用于选中状态切换
	ToggleButton topToggle;

	// 商品运费
	private String charges;

	// 运费设置框，用来获取显示与用户输入
	EditText chargesEdit;

	// 是否是海外
	private RadioGroup overseaGroup;

	/**
	 * Shows the current classify name; tapping it opens the classify picker dialog.
	 */
	TextView classifyText;

	// 商家分类ID
	String classifyId;

	// 商家分类适配器
	GoodsClassEditAdapter classifyAdapter;

	// 拍照回调
	private static final int REQUEST_CAMERA = 1001;
	// 相册回调
	private static final int REQUEST_ALBUM = 1002;
	// 裁剪回调
	private static final int REQUEST_CROP = 1003;

	// 相机图片
	private File cameraFile;

	// 裁剪图片
	private File cropFile;

	// 相册图片地址
	private Uri albumUri;

	// 七牛上传
	private UploadManager uploadManager;

	// 商家微店外链
	String microshopUrl;

	// 商品默认图片加载设置
	private DisplayImageOptions goodsImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.goods_manager_no_goods).cacheOnDisk(true).cacheInMemory(true).build();

	// 内容是否有修改，有修改时退出需要确认
	boolean modified = false;

	/**
	 * Every click on this screen comes here and is told apart by view id; most branches either
	 * open a confirmation dialog or set state fields and then send a request.
	 */
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
			case R.id.tv_goods_manager_add_goods_specifition:
				// Adding a spec row counts as an unsaved change, so leaving afterwards asks for
				// confirmation.
				modified = true;
				// 单规格布局显示时，先清空规格列表
				if(priceLayout.getVisibility() == View.VISIBLE) {
					specifications.clear();
				}
				// An empty row is appended; once the list is non-empty the adapter's getCount
				// hides priceLayout, so from then on submit reads the rows instead of the single
				// price inputs.
				GoodsManagerSpecification newSpec = new GoodsManagerSpecification();
				specifications.add(newSpec);
				specificationAdapter.notifyDataSetChanged();
				// Called after each change in row count so the list's height follows its rows.
				ListViewHeightUtil.setListViewHeight(priceListView);
				break;
			case R.id.bt_goods_manager_add_goods_submit:
				// onKeyDown sets loadingCancelled when the user backs out of the loading dialog;
				// clearing it here lets each new submit start fresh.
				loadingCancelled = false;
				try {
					// submit can throw from fillPictureKeys or from Float.parseFloat on a
					// non-numeric price; any exception is only printed and the submit stops where
					// it was.
					submit(pictures);
				} catch(Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.tv_goods_manager_edit_goods_classify:
				showClassifyDialog();
				break;
			case R.id.tv_goods_manager_edit_change_top:
				// An item that is already on top asks before being un-topped; otherwise it is
				// topped at once with goodsTop "1".
				if(topToggle.isChecked()) {
					showConfirmDialog(DIALOG_CANCEL_TOP);
					break;
				}
				// editGoods reads editType to decide which extra parameters to send, so it has to
				// be set before the call.
				editType = EDIT_TYPE_TOP;
				goodsTop = "1";
				editGoods();
				break;
			case R.id.tv_goods_manager_edit_sell_out:
				// The action follows the label fillGoodsData set from goodsstatus: "1" shows
				// "下架商品" and leads to EDIT_TYPE_OFF_SHELF, "2" shows "上架商品" and leads to
				// EDIT_TYPE_ON_SHELF; any other label keeps whichever editType was set last.
				if(sellOutText.getText().toString().equals("下架商品")) {
					editType = EDIT_TYPE_OFF_SHELF;
				} else if(sellOutText.getText().toString().equals("上架商品")) {
					editType = EDIT_TYPE_ON_SHELF;
				}
				editGoods();
				break;
			case R.id.tv_goods_manager_edit_del:
				showConfirmDialog(DIALOG_DELETE);
				break;
			case R.id.tv_include_public_title_back:
				// Unsaved changes lead to the exit confirmation instead of closing the screen.
				if(modified) {
					showConfirmDialog(DIALOG_EXIT);
					break;
				}
				finish();
				break;
			case R.id.tv_include_public_title_text:
				// In add mode submit does all the validation itself; in edit mode the checks run
				// here and the results are stored in goodsData before submit.
				switch(goodsType) {
					case GOODS_TYPE_ADD:
						loadingCancelled = false;
						try {
							submit(pictures);
						} catch(Exception e) {
							e.printStackTrace();
						}
						break;
					case GOODS_TYPE_EDIT:
						// Cleared first so repeated presses do not pile up specs from earlier
						// attempts.
						selectedSpecs.clear();
						loadingCancelled = false;
						editType = EDIT_TYPE_ADD;
						goodsName = nameEdit.getText().toString();
						if(goodsName == null || goodsName.equals("")) {
							ToastUtil.showShort(getApplicationContext(), "商品名称不能为空！");
							return;
						}
						describe = infoEdit.getText().toString();
						if(describe == null || describe.equals("")) {
							ToastUtil.showShort(getApplicationContext(), "商品描述不能为空！");
							return;
						}
						// Freight is required only on this edit path; the add branch of submit
						// never reads chargesEdit.
						charges = chargesEdit.getText().toString();
						if(charges == null || charges.equals("")) {
							ToastUtil.showShort(getApplicationContext(), "商品运费不能为空！");
							return;
						}
						// In single-price mode one spec is built with no spec name;
						// isPositivePrice turns away both "0.00" (not above 0) and text such as
						// "abc" (it fails to parse).
						if(priceLayout.getVisibility() == View.VISIBLE) {// 主要设置框有值
							String s1 = moneyEdit.getText().toString();
							String s2 = inventoryEdit.getText().toString();
							if(s1 == null || s1.equals("")) {
								ToastUtil.showShort(getApplicationContext(), "商品价格不能为空！");
								return;
							} else if(isPositivePrice(s1)) {

							} else {
								ToastUtil.showShort(getApplicationContext(), "商品价格至少也得0.01元");
								return;
							}
							if(s2 == null || s2.equals("")) {
								ToastUtil.showShort(getApplicationContext(), "商品库存不能为空！");
								return;
							}
							GoodsManagerSpecification spec = new GoodsManagerSpecification();
							spec.setMoney(s1);
							spec.setInventory(s2);
							selectedSpecs.add(spec);
						} else {
							// 规格填写有错误就直接退出
							for(GoodsManagerSpecification s : specifications) {
								// Rows are checked in order and the first bad field stops with a
								// toast; rows added before that stay in selectedSpecs until the
								// clear on the next attempt.
								if(s.getSpecs() == null || s.getSpecs().equals("")) {
									ToastUtil.showShort(getApplicationContext(), "商品规格不能为空！");
									return;
								} else if(s.getMoney() == null || s.getMoney().equals("")) {
									ToastUtil.showShort(getApplicationContext(), "商品价格不能为空！");
									return;
								} else if(isPositivePrice(s.getMoney())) {

								} else {
									ToastUtil.showShort(getApplicationContext(), "商品价格至少也得0.01元");
									return;
								}
								if(s.getInventory() == null || s.getInventory().equals("")) {
									ToastUtil.showShort(getApplicationContext(), "商品库存不能为空！");
									return;
								} else {
									selectedSpecs.add(s);
								}
							}
						}
						// editGoods serialises goodsData into the "addgoods" parameter when
						// editType is EDIT_TYPE_ADD, so these setters decide what the server
						// receives.
						goodsData.setGoodsname(goodsName);
						goodsData.setDescribe(describe);
						goodsData.setCharges(charges);
						goodsData.setType(selectedSpecs);
						goodsData.setTag(goodsTag);
						try {
							// Validation is already done, so submit goes straight to the picture
							// count, the uploads or editGoods.
							submit(pictures);
						} catch(Exception e) {
							e.printStackTrace();
						}
						break;
				}
				break;
		}
	}

	/**
	 * Wires the click targets, the spec list and the draggable picture grid to views bound in
	 * initView, so it depends on initView having run first.
	 */
	@Override
	void initData() {
		sellOutText.setOnClickListener(this);
		delText.setOnClickListener(this);
		titleBack.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		titleText.setOnClickListener(this);
		classifyText.setOnClickListener(this);
		findViewById(R.id.tv_goods_manager_edit_change_top).setOnClickListener(this);
		// 设置列表
		specificationAdapter = new SpecificationAdapter();
		priceListView.setAdapter(specificationAdapter);
		pictureAdapter = new PictureAdapter(this);
		picGrid.setAdapter(pictureAdapter);
		picGrid.setOnItemClickListener(new GoodsPicAddClickListener(this));
		picGrid.setOnChangeListener(new GoodsPicDragListener(this));

		// Both modes hide submitButton, so the "完成" title text is the only save control; only edit
		// mode shows the top, shelf and delete row.
		if(goodsType == GOODS_TYPE_EDIT) {
			titleText.setVisibility(View.VISIBLE);
			editLayout.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);
		} else if(goodsType == GOODS_TYPE_ADD) {
			editLayout.setVisibility(View.GONE);
			submitButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Reads the mode and item from the intent, binds every view and sets the titles; in edit mode
	 * it also starts the detail load, and the classify list load if needed.
	 */
	@Override
	@SuppressLint("NewApi")
	void initView() {
		// A missing extra falls back to add mode.
		goodsType = getIntent().getIntExtra("goodsType", GOODS_TYPE_ADD);

		// The last oversea choice, stored under "GoodsTag" by saveGoodsTag, sets the default for a
		// new item; "0" when nothing has been stored.
		goodsTag = preferences.getString("GoodsTag", "0");
		goods = (GoodsManagerGoods) getIntent().getSerializableExtra("goods");
		// The layout has to be set before any findViewById below, or those lookups find nothing.
		setContentView(R.layout.activity_goods_manager_add_goods);
		picGrid = (DragGridView) findViewById(R.id.draggridview_goods_manager_add_goods_image);
		titleBack = (TextView) findViewById(R.id.tv_include_public_title_back);
		titleText = (TextView) findViewById(R.id.tv_include_public_title_text);
		priceListView = (ListView) findViewById(R.id.lv_goods_manager_add_goods_price);
		specAddText = (TextView) findViewById(R.id.tv_goods_manager_add_goods_specifition);
		priceLayout = (LinearLayout) findViewById(R.id.ll_goods_manager_add_goods_price);
		submitButton = (Button) findViewById(R.id.bt_goods_manager_add_goods_submit);
		editLayout = (LinearLayout) findViewById(R.id.ll_goods_manager_edit_goods);
		sellOutText = (TextView) findViewById(R.id.tv_goods_manager_edit_sell_out);
		delText = (TextView) findViewById(R.id.tv_goods_manager_edit_del);
		nameEdit = (EditText) findViewById(R.id.et_goods_manager_add_goods_title);
		infoEdit = (EditText) findViewById(R.id.et_goods_manager_add_goods_info);
		moneyEdit = (EditText) findViewById(R.id.et_goods_manager_add_goods_money);
		inventoryEdit = (EditText) findViewById(R.id.et_goods_manager_add_goods_inventory);
		topToggle = (ToggleButton) findViewById(R.id.tb_goodsmanage_set_first);
		// The toggle only displays the top state; changes go through the change-top click and
		// editGoods.
		topToggle.setEnabled(false);
		chargesEdit = (EditText) findViewById(R.id.et_goods_manager_edit_goods);
		classifyText = (TextView) findViewById(R.id.tv_goods_manager_edit_goods_classify);

		overseaGroup = (RadioGroup) findViewById(R.id.rg_goods_manager_add_goods_is_oversea);
		// A stored value other than "1" or "0" leaves neither radio button checked.
		if(goodsTag.equals("1")) {
			overseaGroup.check(R.id.rb_goods_manager_add_goods_oversea);
		} else if(goodsTag.equals("0")) {
			overseaGroup.check(R.id.rb_goods_manager_add_goods_no_oversea);
		}

		nameEdit.addTextChangedListener(new ShopGoodsManagerAddGoodsTextWatcher(this));
		infoEdit.addTextChangedListener(new ModifiedFlagTextWatcher(this));
		overseaGroup.setOnCheckedChangeListener(new OverseaCheckedChangeListener(this));

		specAddText.setOnClickListener(this);

		titleText.setText("完成");

		switch(goodsType) {
			case GOODS_TYPE_ADD:
				titleBack.setText("添加商品");
				break;
			case GOODS_TYPE_EDIT:
				titleBack.setText("编辑商品");
				break;
		}

		// 如果是编辑商品的情况下，将商品的详细信息填入
		if(goodsType == GOODS_TYPE_EDIT && goods != null) {
			loadGoodsDetail();
			if(ApiConstants.goodsClassifyList.size() < 1) {
				loadClassifyList();
			}
		}
		moneyEdit.addTextChangedListener(new PrimaryPriceWatcher(this));// 为主价格输入框添加一个输入侦听器
		inventoryEdit.addTextChangedListener(new StockInputWatcher(this));// 为库存输入框添加一个输入侦听器
		chargesEdit.addTextChangedListener(new SecondaryPriceWatcher(this));
	}

	// 选择照片来源对话框
	final void showPictureDialog() {
		// Opening the picture chooser counts as a change. A new cropFile path with the current
		// time is made each time, so every crop writes a new file and files already held in
		// pictures are not overwritten.
		modified = true;
		// 预设照片文件路径
		cropFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/shopapp/" + System.currentTimeMillis() + "_crop.jpg");

		// The album, camera and cancel buttons each get a listener built with this activity and
		// the dialog.
		Dialog dialog = DialogFactory.createBottomDialog(this, R.layout.alert_dialog_picturedialog);
		dialog.findViewById(R.id.bt_alert_dialog_picturedialog_album).setOnClickListener(new GoodsDialogConfirmListener(this, dialog));
		dialog.findViewById(R.id.bt_alert_dialog_picturedialog_takeapicture).setOnClickListener(new ShopGoodsManagerAddGoodsSaveListener(this, dialog));
		dialog.findViewById(R.id.bt_alert_dialog_picturedialog_cancel).setOnClickListener(new ShopGoodsManagerAddGoodsDismissListener(this, dialog));

		dialog.show();
	}

	/**
	 * Camera and album results are both passed on to the system crop, and only a finished crop
	 * adds a picture. resultCode is never checked; a cancel is seen through a missing file or null
	 * data.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		LogUtil.info(TAG, "requestCode: " + requestCode);
		GoodsManagerPic pic;
		switch(requestCode) {
			case REQUEST_CAMERA:
				// The camera was told to write into cameraFile, so a file that does not exist
				// means no photo was taken.
				if(cameraFile == null || !cameraFile.exists()) {
					LogUtil.info(TAG, "取消拍照");
				} else {
					LogUtil.info(TAG, "启动裁剪");
					Uri uri = Uri.fromFile(cameraFile);
					startCrop(uri);// 设置相机并开启裁剪操作
				}
				break;
			case REQUEST_ALBUM:
				if(data != null) {
					albumUri = data.getData();
					String[] temp = albumUri.toString().split(":");
					if(temp[0].equals("file")) {
						ToastUtil.showShort(this, "照片不能正常显示，请重新选择");
					} else {
						startCrop(albumUri);// 设置相册并裁剪
					}
				}
				break;
			case REQUEST_CROP:
				// The cropped file is added as a local picture with no key yet; fillPictureKeys
				// gives it one on submit.
				if(cropFile != null && cropFile.exists()) {
					pic = new GoodsManagerPic();
					pic.setFielPic(cropFile);
					pic.setIsFile(true);
					pictures.add(pic);
					pictureAdapter.notifyDataSetChanged();
					// 重新设置图片网格大小
					ListViewHeightUtil.setGridViewHeight(picGrid);
				}
				break;
		}
	}

	/**
	 * 保存商品到服务器
	 */
	final void saveGoodsData() {

		// Picture JSON is rebuilt here from the current list, after fillPictureKeys has set keys
		// on new files, with sorting as last written by the grid; typeJson must already have been
		// built by submit's add branch.
		JSONArray jsonArray = new JSONArray();
		for(GoodsManagerPic pictureItem : pictures) {
			JSONObject object = new JSONObject();
			try {
				object.put("sorting", pictureItem.getSorting());
				object.put("picture", pictureItem.getPictureid());
				jsonArray.put(object);
			} catch(JSONException e) {
				e.printStackTrace();
			}
		}
		picJson = jsonArray.toString();

		RequestParams params = new RequestParams();
		params.put("goodsname", goodsName);
		params.put("describe", describe);
		params.put("picture", picJson);
		params.put("type", typeJson);
		params.put("tag", goodsTag);

		// ShopGoodsManagerAddGoodsCallback receives the server's answer.
		NetworkUtil.sendRequest(getApplicationContext(), "http://mapp.shop.example/BappGoods/SetGoodsdata", params, new ShopGoodsManagerAddGoodsCallback(this));
	}

	/**
	 * 根据商品id，加载商品信息，用于商品编辑
	 */
	final void loadGoodsDetail() {
		// The loading dialog stays up while the request runs; GoodsDetailRequestCallback receives
		// the reply.
		loadingDialog.show();
		RequestParams params = new RequestParams();
		params.put("goodsid", goods.getGoodsid());

		NetworkUtil.sendRequest(getApplicationContext(), "http://mapp.shop.example/BappGoods/Select_goodsData", params, new GoodsDetailRequestCallback(this));
	}

	/**
	 * 将数据填入表单，用于编辑商品
	 * 
	 * @param goodsData
	 */
	protected void fillGoodsData(GoodsData goodsData) {
		// 1.设置商品标题
		nameEdit.setText(goodsData.getGoodsname());
		// 2.设置商品描述
		infoEdit.setText(goodsData.getDescribe());
		// 3.设置需要编辑的商品图片
		pictures = goodsData.getPicture();
		// The field itself is replaced, and PictureAdapter reads that field, so the grid draws the
		// server's pictures after this notify.
		pictureAdapter.notifyDataSetChanged();
		// 4.设置商品是否国内外
		goodsTag = goodsData.getTag();
		// The server's tag replaces the preference default read in initView.
		if(goodsTag.equals("1")) {
			overseaGroup.check(R.id.rb_goods_manager_add_goods_oversea);
		} else if(goodsTag.equals("0")) {
			overseaGroup.check(R.id.rb_goods_manager_add_goods_no_oversea);
		}

		// 5.商品状态（上下架）
		String status = goodsData.getGoodsstatus();
		// The label states the opposite action: an item on shelf ("1") offers to take it off, one
		// off shelf ("2") offers to put it on.
		if(status.equals("1")) {
			sellOutText.setText("下架商品");
		} else if(status.equals("2")) {
			sellOutText.setText("上架商品");
		}

		// 6.商品置顶
		goodsTop = goodsData.getGoodstop();
		// Values other than "0" and "1" leave the toggle as it was.
		if(goodsTop.equals("0")) {
			topToggle.setChecked(false);
		} else if(goodsTop.equals("1")) {
			topToggle.setChecked(true);
		}

		// 7.商品所属分类
		classifyId = goodsData.getClassify();
		// 分类为空的情况下，显示为未分类，否则显示商品所属分类
		if(classifyId.equals("") || classifyId.equals("null")) {
			classifyText.setText("未分类");
		} else {
			for(GoodsManagerClassifyBean bean : ApiConstants.goodsClassifyList) {
				if(classifyId.equals(bean.getClassifyid())) {
					classifyText.setText(bean.getClassifyname());
				}
			}
		}

		// 8.设置商品的运费
		if(StringUtil.isEmpty(goodsData.getCharges())) {
			chargesEdit.setText("0.00");
		} else {
			chargesEdit.setText(goodsData.getCharges());
		}

		// 9.设置默认规格商品
		List<GoodsManagerSpecification> spec = goodsData.getType();
		// One spec with an empty or "null" name means a single-price item, e.g. [{specs:"",
		// money:"9.9", inventory:"10"}] fills moneyEdit with 9.9 and inventoryEdit with 10;
		// anything else is shown as spec rows.
		if(spec.size() == 1 && (spec.get(0).getSpecs().equals("") || spec.get(0).getSpecs().equals("null"))) {
			priceLayout.setVisibility(View.VISIBLE);
			moneyEdit.setText(spec.get(0).getMoney());
			inventoryEdit.setText(spec.get(0).getInventory());
			specifications.clear();
			specificationAdapter.notifyDataSetChanged();
		} else {
			priceListView.setVisibility(View.VISIBLE);
			priceLayout.setVisibility(View.GONE);
			specifications = spec;
			specificationAdapter.notifyDataSetChanged();
			// 调整ListView高度
			ListViewHeightUtil.setListViewHeight(priceListView);
			// 重置修改标记
			modified = false;
		}

	}

	/**
	 * Draws one editable row per entry in specifications; each row's watchers carry the row
	 * position so typing writes back into the matching entry, and the delete icon removes it.
	 */
	class SpecificationAdapter extends BaseAdapter {
		final ShopGoodsManagerAddGoodsActivity activity = ShopGoodsManagerAddGoodsActivity.this;
		private LayoutInflater inflater;

		@Override
		public int getCount() {
			// This side effect runs whenever the list counts its rows, and submit and onClick
			// choose the mode from priceLayout's visibility.
			if(specifications.size() > 0) {
				priceLayout.setVisibility(View.GONE);
				
			} else {
				priceLayout.setVisibility(View.VISIBLE);
			}
			return specifications.size();
		}

		@Override
		public Object getItem(int position) {
			return specifications.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			SpecificationHolder holder = new SpecificationHolder();
			// convertView is ignored and a new row is inflated each time, so every row gets
			// exactly one set of watchers instead of adding more to a reused view.
			convertView = getLayoutInflater().inflate(R.layout.item_goods_manager_add_goods_specification, parent, false);

			holder.specsEdit = (EditText) convertView.findViewById(R.id.et_goods_manager_specification_item_etSpecs);
			holder.priceEdit = (EditText) convertView.findViewById(R.id.et_goods_manager_specification_item_price);
			holder.inventoryEdit = (EditText) convertView.findViewById(R.id.et_goods_manager_specification_item_inventory);
			holder.delImage = (ImageView) convertView.findViewById(R.id.iv_goods_manager_specification_item_del);
			convertView.setTag(holder);

			// 设置规格框文字
			if(specifications.size() > 0) {
				holder.specsEdit.setText(specifications.get(position).getSpecs());
				// String.valueOf turns a null value into the text "null" in the field.
				holder.priceEdit.setText(String.valueOf(specifications.get(position).getMoney()));
				holder.inventoryEdit.setText(String.valueOf(specifications.get(position).getInventory()));
			}

			// Watchers and the remove listener keep the position they were built with; after a
			// removal the list redraws and rows get new positions.
			holder.specsEdit.addTextChangedListener(new SpecsTextWatcher(this, position));
			holder.priceEdit.addTextChangedListener(new MoneyTextWatcher(this, holder, position));
			holder.inventoryEdit.addTextChangedListener(new InventoryTextWatcher(this, holder, position));
			holder.delImage.setOnClickListener(new SpecRemoveClickListener(this, position));

			return convertView;
		}

		class SpecificationHolder {
			EditText specsEdit;
			EditText priceEdit;
			EditText inventoryEdit;
			ImageView delImage;
		}
	}

	/**
	 * Every action sends its editType as "type" with the goodsid; top adds "goodstop", a full save
	 * adds the serialised goodsData, and the shelf actions send nothing more.
	 * GoodsOperationCallback receives the reply.
	 */
	final void editGoods() {
		loadingDialog.show();
		RequestParams params = new RequestParams();
		params.put("type", editType);
		params.put("goodsid", goods.getGoodsid());
		switch(editType) {
			case EDIT_TYPE_TOP:
				params.put("goodstop", goodsTop);
				break;
			case EDIT_TYPE_ADD:
				try {
					// If serialisation throws, the exception is printed and the request still goes
					// out without "addgoods".
					params.put("addgoods", GoodsData.parseBean2JSONString(goodsData));
				} catch(JSONException e) {
					e.printStackTrace();
				}
				break;
		}

		NetworkUtil.sendRequest(getApplicationContext(), "http://mapp.shop.example/BappGoods/Goods_editor", params, new GoodsOperationCallback(this));
	}

	// 显示商品分类选中对话框
	private void showClassifyDialog() {
		// Opening the picker counts as a change; its adapter is built over goodsData, and the add,
		// cancel, ok and list item controls each get a listener built with this activity.
		modified = true;
		classifyAdapter = new GoodsClassEditAdapter(this, goodsData);
		Dialog dialog = DialogFactory.createBottomDialog(this, R.layout.alert_dialog_goods_add_class);

		ListView listView = (ListView) dialog.findViewById(R.id.lv_dialog_goods_select_class);
		LinearLayout addLayout = (LinearLayout) dialog.findViewById(R.id.ll_dialog_goods_select_add_class);
		TextView cancelText = (TextView) dialog.findViewById(R.id.tv_dialog_goods_select_class_cancel);
		TextView okText = (TextView) dialog.findViewById(R.id.tv_dialog_goods_select_class_ok);

		addLayout.setOnClickListener(new SaveGoodsClickListener(this));
		cancelText.setOnClickListener(new DialogDismissClickListener5(this, dialog));
		okText.setOnClickListener(new ClassifySelectClickListener(this, dialog));
		listView.setAdapter(classifyAdapter);
		listView.setOnItemClickListener(new ClassifyItemClickListener2(this));

		dialog.show();
	}

	// 显示增添商家分类对话框
	protected void showAddClassifyDialog() {
		// AddClassifyClickListener receives the input field and the dialog so it can read the
		// typed name and close the dialog.
		Dialog dialog = new Dialog(this, R.style.AlertDialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.alert_dialog_fragment_shop_goods_classify_add);

		TextView cancelText = (TextView) dialog.findViewById(R.id.tv_alert_dialog_fragment_shop_goods_classify_cancel);
		cancelText.setOnClickListener(new DialogCancelClickListener3(this, dialog));

		final EditText editText = (EditText) dialog.findViewById(R.id.et_alert_dialog_fragment_shop_goods_classify_input);

		TextView saveText = (TextView) dialog.findViewById(R.id.tv_alert_dialog_fragment_shop_goods_classify_ok);
		saveText.setOnClickListener(new AddClassifyClickListener(this, editText, dialog));

		dialog.show();
	}

	// 添加商家分类
	void addClassify(String classifyName, Dialog dialog) {
		// Sends the new name with fixed classifyid and type values; AddClassifyCallback gets the
		// name and dialog for when the reply arrives.
		RequestParams params = new RequestParams();
		params.put("classifyname", classifyName);
		params.put("classifyid", 0);
		params.put("type", 1);

		NetworkUtil.sendRequest(this, "http://mapp.shop.example/BappGoods/AddUpdateClassifyName", params, new AddClassifyCallback(this, classifyName, dialog));
	}

	/**
	 * 加载商家分类列表
	 */
	final void loadClassifyList() {
		// Takes no parameters; ClassifyListCallback2 handles the list that comes back.
		loadingDialog.show();
		NetworkUtil.sendRequest(getApplicationContext(), "http://mapp.shop.example/BappGoods/GoodsClassify_List", null, new ClassifyListCallback2(this));
	}

	/**
	 * 显示商品确认对话框
	 */
	protected void showConfirmDialog(int type) {
		// Every confirmation sets modified, even one that is then cancelled, so later back presses
		// also ask first. The type picks the texts, e.g. DIALOG_EXIT in edit mode reads "退出此次编辑？",
		// and is passed to the ok listener, which carries out the action.
		modified = true;// 标记为已修改
		Dialog dialog = new Dialog(this, R.style.AlertDialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.alert_dialog_goods_manager_edit_confirm);

		TextView contentText = (TextView) dialog.findViewById(R.id.tv_dialog_goods_edit_confirm_content);
		TextView cancelText = (TextView) dialog.findViewById(R.id.tv_dialog_goods_edit_confirm_cancel);
		TextView okText = (TextView) dialog.findViewById(R.id.tv_dialog_goods_edit_confirm_ok);

		switch(type) {
			case DIALOG_DELETE:
				contentText.setText("你要删除这个商品吗？");
				cancelText.setText("否");
				okText.setText("是");
				break;
			case DIALOG_TOP_SUCCESS:
				contentText.setText("已经置顶成功了呦！去看看效果吧！");
				cancelText.setText("不看了");
				okText.setText("看看效果");
				break;
			case DIALOG_CANCEL_TOP:
				contentText.setText("确定取消置顶吗？商品会回到原位哦！");
				cancelText.setText("取消");
				okText.setText("确定");
				break;
			case DIALOG_EXIT:
				// 如果是新增商品界面，或者编辑
				switch(goodsType) {
					case GOODS_TYPE_ADD:
						contentText.setText("退出添加商品？");
						cancelText.setText("取消");
						okText.setText("确定");
						break;
					case GOODS_TYPE_EDIT:
						contentText.setText("退出此次编辑？");
						cancelText.setText("取消");
						okText.setText("确定");
						break;
				}
				break;
			case DIALOG_DELETE_PIC:
				contentText.setText("确定要删除该图片吗？");
				cancelText.setText("取消");
				okText.setText("确定");
				break;

		}

		cancelText.setOnClickListener(new DialogCloseClickListener(this, dialog));
		okText.setOnClickListener(new ActionMenuClickListener(this, type, dialog));

		dialog.show();
	}

	@Override
	protected void onDestroy() {
		// The selling and sold-out lists are marked for refresh so they show changes made here,
		// and the shared bitmap cache is cleared.
		ActivityFlags.sellingNeedRefresh = true;
		ActivityFlags.soldOutNeedRefresh = true;
		BitmapUtil.clearCache();
		super.onDestroy();
	}

	// 打开相册
	final void openAlbum() {
		// Picks from external images; the result returns as REQUEST_ALBUM.
		Intent it = new Intent(Intent.ACTION_PICK, null);
		it.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(it, REQUEST_ALBUM);
	}

	// 打开相机
	final void openCamera() {
		// A new timestamped file under /shopapp/ is made for each shot; the camera writes into it
		// through EXTRA_OUTPUT, and onActivityResult checks that it exists.
		cameraFile = new File(Environment.getExternalStorageDirectory() + "/shopapp/", System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// "android.media.action.IMAGE_CAPTURE"
		// 以拍摄的照做为裁剪之前的图片
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	// 调用系统裁剪图片
	private void startCrop(Uri uri) {
		// Asks for a 720:576 (5:4) crop scaled to 720x576. With return-data false the image is
		// written to cropFile rather than returned in the intent, so showPictureDialog must have
		// set cropFile before this runs.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");

		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 720);
		intent.putExtra("aspectY", 576);
		intent.putExtra("outputX", 720);
		intent.putExtra("outputY", 576);

		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, REQUEST_CROP);
	}

	// 将Uri转换为文件路径
	public String getRealPathFromUri(Uri contentUri) {
		// Reads the DATA column of the first matching row; with no rows the result stays null.
		String[] proj = { MediaStore.Images.Media.DATA };

		Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);

		String result = null;

		if(cursor.moveToFirst()) {
			int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			result = cursor.getString(columnIndex);
		}
		cursor.close();
		return result;
	}

	// 相册适配器
	@SuppressLint("HandlerLeak")
	public class PictureAdapter extends BaseAdapter {
		/**
		 * Draws the pictures and then one add tile, reading the outer pictures field directly so a
		 * replaced list is picked up on the next notify.
		 */
		final ShopGoodsManagerAddGoodsActivity activity = ShopGoodsManagerAddGoodsActivity.this;

		private LayoutInflater inflater;
		private boolean deleteMode;
		private int selectedPosition = -1;

		public PictureAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public boolean isDeleteMode() {
			return deleteMode;
		}

		public void setDeleteMode(boolean deleteMode) {
			this.deleteMode = deleteMode;
		}

		@Override
		public int getCount() {
			// Worked through: 0 pictures give 1 tile (add only), 3 give 4, 4 give 5, and 5 give 5
			// with no add tile, which caps the grid at five pictures.
			return pictures.size() != 5 ? pictures.size() + 1 : 5;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Each tile is inflated fresh, so every tile gets its own delete listener for its
			// current position.
			convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
			PictureHolder holder = new PictureHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
			holder.delButton = (ImageView) convertView.findViewById(R.id.item_grida_image_del);

			// The position just past the last picture is the add tile, which has no delete button.
			if(position == pictures.size()) {
				// 如果是新增图标的位置
				holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.goods_manager_selling_add_goods_pic));
				holder.delButton.setVisibility(View.GONE);
				// 如果是已经有5张照片
				if(position == 5) {
					holder.image.setVisibility(View.GONE);
					holder.delButton.setVisibility(View.GONE);
				}
			} else {
				// Local files are shown straight from disk; server pictures are loaded by their
				// key through ImageLoader, with the placeholder shown while loading.
				if(pictures.get(position).getIsFile()) {
					holder.image.setImageURI(Uri.fromFile(pictures.get(position).getFielPic()));
				} else { // 图片还是服务器的图片
					ImageLoader.getInstance().displayImage("http://img.shop.example/" + pictures.get(position).getPictureid(), holder.image,
							goodsImageOptions);
				}

				// 按当前位置更新图片排序
				pictures.get(position).setSorting(String.valueOf(position + 1));
				// Sorting is 1-based, e.g. the third tile gets "3"; submit and saveGoodsData read
				// these values, so they follow the order last drawn.
				holder.delButton.setVisibility(View.VISIBLE);
			}

			// Set on every tile, but on the add tile the button stays hidden.
			holder.delButton.setOnClickListener(new PictureDeleteClickListener(this, position));

			return convertView;
		}

		public class PictureHolder {
			public ImageView image;
			public ImageView delButton;
		}
	}

	/**
	 * Requires at least one picture, checks and serialises the form in add mode, shows loading,
	 * then either sends the data straight away or uploads each local picture under a generated
	 * key.
	 */
	void submit(List<GoodsManagerPic> pictures) throws Exception {
		if(pictures.size() >= 1) {
			// 提交前先验证数据可用性
			if(goodsType == GOODS_TYPE_ADD) {
				// 先清除已选的规格
				selectedSpecs.clear();
				// 1.设置商品名称
				goodsName = nameEdit.getText().toString();
				if(goodsName == null || goodsName.equals("")) {
					ToastUtil.showShort(getApplicationContext(), "商品名称不能为空！");
					return;
				}
				// 2.设置商品描述
				describe = infoEdit.getText().toString();
				if(describe == null || describe.equals("")) {
					ToastUtil.showShort(getApplicationContext(), "商品描述不能为空！");
					return;
				}
				if(priceLayout.getVisibility() == View.VISIBLE) {// 主要设置框有值
					// Unlike isPositivePrice, Float.parseFloat here throws on text such as "abc",
					// and the exception reaches the catch in onClick.
					String s1 = moneyEdit.getText().toString();
					String s2 = inventoryEdit.getText().toString();
					if(s1 == null || s1.equals("")) {
						ToastUtil.showShort(getApplicationContext(), "商品价格不能为空！");
						return;
					} else if(Float.parseFloat(s1) > 0) {

					} else {
						ToastUtil.showShort(getApplicationContext(), "商品价格至少也得0.01元");
						return;
					}
					if(s2 == null || s2.equals("")) {
						ToastUtil.showShort(getApplicationContext(), "商品库存不能为空！");
						return;
					}
					GoodsManagerSpecification spec = new GoodsManagerSpecification();
					spec.setMoney(s1);
					spec.setInventory(s2);
					selectedSpecs.add(spec);
				} else {
					// 规格填写有错误就直接退出
					for(GoodsManagerSpecification s : specifications) {
						if(s.getSpecs() == null || s.getSpecs().equals("")) {
							ToastUtil.showShort(getApplicationContext(), "商品规格不能为空！");
							return;
						} else if(s.getMoney() == null || s.getMoney().equals("")) {
							ToastUtil.showShort(getApplicationContext(), "商品价格不能为空！");
							return;
						} else if(Float.parseFloat(s.getMoney()) > 0) {

						} else {
							ToastUtil.showShort(getApplicationContext(), "商品价格至少也得0.01元");
							return;
						}
						if(s.getInventory() == null || s.getInventory().equals("")) {
							ToastUtil.showShort(getApplicationContext(), "商品库存不能为空！");
							return;
						} else {
							selectedSpecs.add(s);
						}

					}
				}

				// org.json drops a key whose value is null, so a single-price spec with no name
				// comes out as {"money":"9.9","inventory":"10"}.
				JSONArray jsonArray = new JSONArray();
				for(GoodsManagerSpecification spec : selectedSpecs) {
					JSONObject object = new JSONObject();
					try {
						object.put("specs", spec.getSpecs());
						object.put("money", spec.getMoney());
						object.put("inventory", spec.getInventory());
						jsonArray.put(object);
					} catch(JSONException e) {
						e.printStackTrace();
					}
				}
				typeJson = jsonArray.toString();

				// 3.处理图片
				jsonArray = new JSONArray();
				// saveGoodsData rebuilds picJson from the same list before sending, once the
				// upload keys are set.
				for(GoodsManagerPic pictureItem : this.pictures) {
					JSONObject object = new JSONObject();
					try {
						object.put("sorting", pictureItem.getSorting());
						object.put("picture", pictureItem.getPictureid());
						jsonArray.put(object);
					} catch(JSONException e) {
						e.printStackTrace();
					}
				}
				picJson = jsonArray.toString();
			}

			// Checked first so an already open loading dialog is not shown again.
			if(!loadingDialog.isShowing())
				loadingDialog.show();

			// 统计需要上传的新图片数量
			int count = 0;
			// Only local files (getIsFile) need uploading; server pictures already have keys.
			for(GoodsManagerPic pic : this.pictures) {
				if(pic.getIsFile())
					count++;
			}

			// 没有新图需要上传时直接提交商品数据
			if(count == 0) {
				// 如果没有文件上传，则走完商品上传流程
				if(count == 0) {
					// With nothing to upload, add mode posts the full item and edit mode sends the
					// edit request.
					switch(goodsType) {
						case GOODS_TYPE_ADD:
							saveGoodsData();
							break;
						case GOODS_TYPE_EDIT:
							editGoods();
							break;
					}
				}
			} else {
				// Keys are assigned before the uploads start, so each file is stored under the
				// same key that saveGoodsData later sends.
				fillPictureKeys(pictures);
				// 上传新图片
				for(GoodsManagerPic pic : pictures) {
					if(pic.getIsFile())
						uploadImage(pic.getFielPic(), pic.getPictureid());
				}
			}

		} else {
			ToastUtil.showShort(getApplicationContext(), "至少应该有张图片吧");
		}

	}

	/**
	 * 为需要上传且还没有key的图片生成key
	 * 
	 * @throws Exception
	 */
	void fillPictureKeys(List<GoodsManagerPic> pictures) throws Exception {
		// Each key is DesUtil.encrypt of the time plus the index, then the shop id: time 1000,
		// index 2 and shop "s" give (1000 + 2) + "s" = "1002s". Pictures that already have a key
		// keep it, so a retry reuses the earlier keys.
		String shopId = preferences.getString("shopId", "");
		long timestamp = System.currentTimeMillis();
		for(int i = 0; i < pictures.size(); i++) {
			if(pictures.get(i).getIsFile() && StringUtil.isEmpty(pictures.get(i).getPictureid())) {
				pictures.get(i).setPictureid(DesUtil.encrypt(timestamp + i + shopId));
			}
		}
	}

	/**
	 * 上传当前页图片到七牛
	 * 
	 * @param file
	 * @param key
	 */
	private void uploadImage(final File file, final String key) {
		// Builds a file recorder under /img/ so an upload can resume, with QiniuKeyGenerator
		// naming the record, and makes a new UploadManager for each call. qiniuKey is the upload
		// token, which onResume requests while it is empty; the options pass no extra params or
		// mime type, no CRC check, plus progress and cancel handlers built with this activity.
		LogUtil.error(TAG, key);

		String recorderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/img/";
		LogUtil.debug(TAG, recorderPath);
		try {
			// 设置断点记录文件
			FileRecorder recorder = new FileRecorder(recorderPath);
			QiniuKeyGenerator keyGen = new QiniuKeyGenerator(this);
			// 控制上传行为
			Configuration config = new Configuration.Builder().recorder(recorder, keyGen).build();
			uploadManager = new UploadManager(config);
		} catch(IOException e) {
			e.printStackTrace();
		}
		// 开始上传操作
		uploadManager.put(file.getAbsolutePath(), key, qiniuKey, new UploadCompleteHandler(this), new UploadOptions(null, null, false, new UploadProgressListener(this), new UploadCancelChecker(this)));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeat count 0 means a held key acts only once. A back press during loading marks the
		// load cancelled and closes the dialog; with unsaved changes it asks first; neither case
		// calls super, so the screen stays open.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if(loadingDialog.isShowing()) {
				loadingCancelled = true;
				loadingDialog.dismiss();
				return false;
			}
			if(modified) {
				showConfirmDialog(DIALOG_EXIT);
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 获取图片上传凭证
		if(StringUtil.isEmpty(qiniuKey)) {
			loadImageKeys();
		}
		
		// The microshop link comes from preferences and is fetched from the server only in edit
		// mode when nothing is stored.
		microshopUrl = preferences.getString("microshop_url", "");
		
		// 微店连接为空，则加载微店连接
		if(StringUtil.isEmpty(microshopUrl) && goodsType == GOODS_TYPE_EDIT){
			loadMicroshopInfo();
		}
	}

	/**
	 * 获取图片上传凭证
	 */
	final void loadImageKeys() {
		NetworkUtil.sendRequest(this, "http://mapp.shop.example/businessData/Imagekeys", null, new PicTokenCallback(this));
	}

	/**
	 * 保存商品是否是海外的状态到本地
	 * 
	 */
	void saveGoodsTag(SharedPreferences preferences, String goodsTag) {
		// Stores the oversea choice that initView reads back as the default for the next new item;
		// commit writes it at once.
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("GoodsTag", goodsTag);
		editor.commit();
	}

	@Override
	public void finish() {
		// Marks the lists for refresh here as well as in onDestroy, so they are marked as soon as
		// the screen starts to close.
		ActivityFlags.sellingNeedRefresh = true;
		ActivityFlags.soldOutNeedRefresh = true;
		super.finish();
	}
	
	
	/**
	 * 加载微店信息
	 */
	final void loadMicroshopInfo(){
		// MicroshopInfoCallback receives the shop data.
		NetworkUtil.sendRequest(this, "http://mapp.shop.example/Bapp2_5/micro_ShopManage", null, new MicroshopInfoCallback(this));
	}

	// 价格是否为大于0的数字
	private boolean isPositivePrice(String s) {
		// Worked through: "0.01" gives true, "0" gives false, and "" or "abc" throw
		// NumberFormatException and give false.
		try {
			return Float.parseFloat(s) > 0;
		} catch(NumberFormatException e) {
			return false;
		}
	}
}
