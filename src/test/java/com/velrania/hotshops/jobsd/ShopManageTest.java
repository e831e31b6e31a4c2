/*
 * Checks the cloud shop's management screens against a StubServer with a logged-in user. It covers
 * the overview, copying and sharing the shop link and QR code, shop settings, phone binding,
 * real-name checks, seven-day returns, freight, and the sales tools' Wi-Fi entry. Most tests reach
 * the overview through HomeCloudStoreActivity with manage and walk into rows with open, which taps
 * a view and returns the screen it started. The shop's microshop object from the server is kept in
 * a field: tests write to it before a screen loads to choose what is shown, and read it afterwards
 * to see what the app saved. FileImageShadow stands in for ImageView.setImageURI in the one test
 * that picks a picture.
 */
package com.velrania.hotshops.jobsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.velrania.hotshops.AppDriver;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.AlterPhoneActivity;
import com.velrania.hotshops.activity.BindingPhoneActivity;
import com.velrania.hotshops.activity.BindingWifiActivity;
import com.velrania.hotshops.activity.HomeCloudStoreActivity;
import com.velrania.hotshops.activity.HtmlActivity;
import com.velrania.hotshops.activity.ShopManageActivity;
import com.velrania.hotshops.activity.ShopManageNameAuthenticationActivity;
import com.velrania.hotshops.activity.ShopSalesActivity;
import com.velrania.hotshops.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** D1–D11 (the cloud shop: overview, sharing, settings, real-name, returns, rules, freight) and D25 (sales tools). */
@RunWith(RobolectricTestRunner.class)
public class ShopManageTest {
	private StubServer server;
	private JSONObject shop;

	@Before
	public void setUp() throws Exception {
		server = AppDriver.server();
		Steps.logIn();
		// The tests rely on this being the object the server answers from, so puts here are seen
		// by the next request and the app's saves are seen here.
		shop = server.merchant("13800138000").getJSONObject("microshop");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Starts the cloud store home and opens its shop-management entry; each call builds a fresh
	 * overview that loads the shop again.
	 */
	private ShopManageActivity manage() throws Exception {
		HomeCloudStoreActivity home = AppDriver.start(HomeCloudStoreActivity.class);
		home.findViewById(R.id.tv_home_csloudstore_shopmanage).performClick();
		return (ShopManageActivity) AppDriver.next(home);
	}

	/**
	 * Taps row on from and returns the activity that tap started.
	 */
	private Activity open(Activity from, int row) throws Exception {
		from.findViewById(row).performClick();
		return AppDriver.next(from);
	}

	@Test
	public void overviewShowsTheShopAndOpensRealNameAndRules() throws Exception {
		// Set before the overview loads. The shop then has five collections, real-name state 3
		// shown as failed with its reason, seven-day returns on, and 8.00 freight shown as "￥
		// 8.00".
		shop.put("collectionnum", "5").put("nameauthentication", "3").put("losemsg", "照片不清晰").put("sevendays_refund", "1").put("charges", "8.00");
		ShopManageActivity manage = manage();
		String shown = Steps.shown(manage);
		for (String text : new String[] { "热店示范店", "收藏  5", "认证失败", "已开通", "￥ 8.00" })
			assertTrue(text, shown.contains(text));
		Activity auth = open(manage, R.id.ll_shop_manage_nameauth);
		// The failure reason from losemsg is shown on the real-name screen.
		assertTrue(Steps.shown(auth).contains("照片不清晰"));
		Activity rules = open(manage, R.id.ll_shop_manage_secured);
		Activity page = open(rules, R.id.tv_shopmanage_securedtransaction_rule);
		assertTrue(page instanceof HtmlActivity);
		// The rules link opens HtmlActivity with the page's URL as the url extra.
		assertEquals("http://p.shop.example/Shop/Guarantee", page.getIntent().getStringExtra("url"));
		assertTrue(Steps.shown(page).contains("担保交易条款"));
	}

	@Test
	public void linkIsCopiedAndQrCodeSavedAndShared() throws Exception {
		ShopManageActivity manage = manage();
		Steps.click(manage, R.id.tv_shop_manage_copy);
		Steps.dialog().findViewById(R.id.bt_alert_dialog_shopmanage_copyname).performClick();
		assertEquals("店铺名称+链接已复制", Steps.toast());
		// The clipboard gets the shop name followed directly by the shop link, with nothing
		// between them.
		assertEquals("热店示范店http://p.shopserver.example/5780",
				((ClipboardManager) manage.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		Steps.click(manage, R.id.tv_shop_manage_qrcode);
		Steps.dialog().findViewById(R.id.tv_alert_dialog_shop_manage_qrcode_save).performClick();
		assertEquals("二维码已经成功保存到手机", Steps.toast());
		Steps.click(manage, R.id.tv_shop_manage_qrcode);
		Steps.dialog().findViewById(R.id.tv_alert_dialog_shop_manage_qrcode_share).performClick();
		Intent chooser = shadowOf(manage).getNextStartedActivity();
		// Sharing starts a chooser whose EXTRA_INTENT holds the send intent with the link in its
		// text.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://p.shopserver.example/5780"));
	}

	/** Robolectric's ImageDecoder can't read a file descriptor: the picture is read as a phone's gallery would give it. */
	@Implements(ImageView.class)
	public static class FileImageShadow extends ShadowView {
		/**
		 * The ImageView this shadow belongs to, injected by Robolectric.
		 */
		@RealObject
		private ImageView view;

		/**
		 * Decodes the file at the URI's path into a bitmap and sets that, in place of the
		 * platform's own loading.
		 */
		@Implementation
		protected void setImageURI(Uri uri) {
			view.setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
		}
	}

	/**
	 * The shadow is installed only for this test.
	 */
	@Test
	@Config(shadows = FileImageShadow.class)
	public void shopIconFromTheAlbumIsUploadedAndSaved() throws Exception {
		Activity setting = open(manage(), R.id.ll_shop_manage_setting);
		Steps.click(setting, R.id.rl_shopmanage_shopsetting_shopicon);
		Steps.dialog().findViewById(R.id.bt_alert_dialog_picturedialog_album).performClick();
		ShadowActivity shadow = shadowOf(setting);
		// The album button starts a pick for result; a content URI is handed back as a gallery
		// would return it.
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		// The app then starts a crop whose EXTRA_OUTPUT names the file it will read the result
		// from.
		Intent crop = shadow.getNextStartedActivityForResult().intent;
		File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// The output's folder is created first, or the stream below could not open the file.
		cropped.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(cropped);
		// A 20×20 PNG stands as the picture the crop screen would have written.
		Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// The crop result carries no data: the app reads the picture from the output file.
		shadow.receiveResult(crop, Activity.RESULT_OK, null);
		// The upload runs in the background, so the test waits for the success toast.
		AppDriver.until(() -> "设置成功".equals(Steps.toast()));
		// The saved header_url points at the image host that took the upload.
		assertTrue(shop.getString("header_url").startsWith("http://imgs.example/"));
		setting = open(manage(), R.id.ll_shop_manage_setting);
		// The new icon is shown both in settings and on the overview.
		assertTrue(AppDriver.pictureShown((ImageView) setting.findViewById(R.id.cv_shopmanage_shopsetting_shopicon)));
		ShopManageActivity manage = manage();
		assertTrue(AppDriver.pictureShown((ImageView) manage.findViewById(R.id.iv_shop_manage_logo)));
		Steps.click(manage, R.id.tv_shop_manage_qrcode);
		Steps.dialog().findViewById(R.id.tv_alert_dialog_shop_manage_qrcode_save).performClick();
		// Saving the QR code still works once the shop has an icon.
		assertEquals("二维码已经成功保存到手机", Steps.toast());
	}

	@Test
	public void nameWeixinAndNoticeAreSavedAndChangesNeedConfirmToDrop() throws Exception {
		Activity setting = open(manage(), R.id.ll_shop_manage_setting);
		Activity name = open(setting, R.id.rl_shopmanage_shopsetting_shopname);
		Steps.type(name, R.id.et_shopmanage_shopname_shopname, "新名字");
		// Going back with an unsaved name opens a confirm dialog and keeps the screen open.
		Steps.click(name, R.id.tv_include_public_title_back);
		assertFalse(name.isFinishing());
		assertTrue(Steps.dialog().isShowing());
		// The title's save text sends the name, shows success and finishes the screen.
		Steps.click(name, R.id.tv_include_public_title_text);
		assertEquals("设置成功", Steps.toast());
		assertTrue(name.isFinishing());
		assertEquals("新名字", shop.getString("microshop_name"));

		Activity weixin = open(setting, R.id.rl_shopmanage_shopsetting_weixinnumber);
		Steps.type(weixin, R.id.et_shopmanage_shopweixin_shopweixin, "hotshop88");
		Steps.click(weixin, R.id.tv_include_public_title_text);
		assertEquals("hotshop88", shop.getString("wechatname"));
		Activity notice = open(setting, R.id.rl_shopmanage_shopsetting_bulletin);
		Steps.type(notice, R.id.et_shopmanage_shopbulletin_bulletin, "周一休息");
		Steps.click(notice, R.id.tv_include_public_title_text);
		// The notice gets its own success toast, and its text is stored as shopnotice.
		assertEquals("成功提交", Steps.toast());
		assertEquals("周一休息", shop.getString("shopnotice"));
	}

	@Test
	public void phoneRowShowsTheBoundPhoneOrAsksToBindOne() throws Exception {
		Activity setting = open(manage(), R.id.ll_shop_manage_setting);
		// With no phone bound, the row shows the unregistered-number text and opens
		// BindingPhoneActivity.
		assertTrue(Steps.shown(setting).contains("未注册的手机号"));
		Activity bind = open(setting, R.id.rl_shopmanage_shopsetting_shopphone);
		assertTrue(bind instanceof BindingPhoneActivity);
		Steps.type(bind, R.id.et_bindingphone_phone, "13600136000");
		Steps.click(bind, R.id.tv_bindingphone_send);
		// The code is the one the server stored for this number when the send button asked for it.
		Steps.type(bind, R.id.et_bindingphone_num, server.data.getJSONObject("phoneCodes").getJSONObject("13600136000").getString("code"));
		Steps.click(bind, R.id.b_bindingphone_wancheng);
		assertEquals("成功绑定!", Steps.toast());
		setting = open(manage(), R.id.ll_shop_manage_setting);
		// After binding, the row shows the number and opens a screen with it. That screen's change
		// button passes the number to AlterPhoneActivity as phoneNumber.
		assertTrue(Steps.shown(setting).contains("13600136000"));
		Activity phone = open(setting, R.id.rl_shopmanage_shopsetting_shopphone);
		assertTrue(Steps.shown(phone).contains("13600136000"));
		Activity alter = open(phone, R.id.bt_shopmanage_shopphone_changephone);
		assertTrue(alter instanceof AlterPhoneActivity);
		assertEquals("13600136000", alter.getIntent().getStringExtra("phoneNumber"));
	}

	@Test
	public void realNameIsCheckedThenSubmittedAndShownAfterApproval() throws Exception {
		ShopManageActivity manage = manage();
		Activity auth = open(manage, R.id.ll_shop_manage_nameauth);
		// With all fields empty the form is refused locally, before any request.
		Steps.click(auth, R.id.bt_wifshopselect_manualadd_next);
		assertEquals("不能为空", Steps.toast());
		Steps.type(auth, R.id.et_shopmanage_nameauthentication_realname, "王店主");
		// 17 characters are refused as an ID number; the 18-character form with a final X is
		// accepted.
		Steps.type(auth, R.id.et_shopmanage_nameauthentication_identitycard, "11010519491231002");
		// This card number differs from the accepted one only in its last digit, so the card check
		// looks at more than its length.
		Steps.type(auth, R.id.et_shopmanage_nameauthentication_cardno, "4111111111111112");
		Steps.click(auth, R.id.bt_wifshopselect_manualadd_next);
		assertEquals("请正确填写18位的身份证号码", Steps.toast());
		Steps.type(auth, R.id.et_shopmanage_nameauthentication_identitycard, "11010519491231002X");
		Steps.click(auth, R.id.bt_wifshopselect_manualadd_next);
		assertEquals("请填写正确的银行卡卡号", Steps.toast());
		Steps.type(auth, R.id.et_shopmanage_nameauthentication_cardno, "4111111111111111");
		Steps.click(auth, R.id.bt_wifshopselect_manualadd_next);
		assertEquals("认证提交", Steps.toast());
		JSONObject sent = server.merchant("13800138000").getJSONObject("realname");
		// The server stores the three values under realname, peopleid and bankcrad.
		assertEquals("王店主|11010519491231002X|4111111111111111",
				sent.getString("realname") + "|" + sent.getString("peopleid") + "|" + sent.getString("bankcrad"));
		// After submitting, the overview shows the pending state.
		assertTrue(Steps.shown(manage()).contains("认证中"));
		// State 1 makes the real-name screen show the stored details, card number included.
		shop.put("nameauthentication", "1");
		auth = open(manage(), R.id.ll_shop_manage_nameauth);
		assertTrue(Steps.shown(auth).contains("4111111111111111"));

		// a new server knows no session: the details load after the automatic re-login
		server.stop();
		server = AppDriver.server();
		// The new server is given the details sent before, so only the missing session stands
		// between the screen and its data.
		server.merchant("13800138000").put("realname", sent);
		// Started straight away with the nameauthentication extra set to 1.
		auth = AppDriver.start(ShopManageNameAuthenticationActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				ShopManageNameAuthenticationActivity.class).putExtra("nameauthentication", 1));
		assertTrue(Steps.shown(auth).contains("4111111111111111"));
	}

	@Test
	public void sevenDayReturnsTurnOnAndOffOnlyAfterConfirm() throws Exception {
		Activity returns = open(manage(), R.id.ll_shop_manage_returngoods);
		ToggleButton toggle = (ToggleButton) returns.findViewById(R.id.tb_shopmanage_returngoods);
		// Returns start off for the seeded shop.
		assertFalse(toggle.isChecked());
		// Turning returns on needs no confirm: the value becomes 1 and the screen finishes.
		Steps.click(returns, R.id.tb_shopmanage_returngoods);
		assertEquals("1", shop.getString("sevendays_refund"));
		assertTrue(returns.isFinishing());
		returns = open(manage(), R.id.ll_shop_manage_returngoods);
		toggle = (ToggleButton) returns.findViewById(R.id.tb_shopmanage_returngoods);
		Steps.click(returns, R.id.tb_shopmanage_returngoods);
		// Turning them off asks first; cancel leaves the toggle on and the stored value at 1.
		Steps.dialog().findViewById(R.id.tv_alert_dialog_shopmanage_returngoods_cancel).performClick();
		assertTrue(toggle.isChecked());
		assertEquals("1", shop.getString("sevendays_refund"));
		Steps.click(returns, R.id.tb_shopmanage_returngoods);
		Steps.dialog().findViewById(R.id.tv_alert_dialog_shopmanage_returngoods_ok).performClick();
		AppDriver.idle();
		// Confirming stores 2, the off value.
		assertEquals("2", shop.getString("sevendays_refund"));
		// From here the save route answers data 0, which the app takes as a failure.
		server.on("Bapp2_5/setmicro_ShopManage", call -> new JSONObject().put("data", 0));
		returns = open(manage(), R.id.ll_shop_manage_returngoods);
		Steps.click(returns, R.id.tb_shopmanage_returngoods);
		// Turning returns on again asks for no confirm, and the failing reply shows its toast.
		assertFalse(Steps.dialog().isShowing());
		assertEquals("失败", Steps.toast());
	}

	@Test
	public void freightIsLimitedToTwoDecimalsAndSaved() throws Exception {
		ShopManageActivity manage = manage();
		Activity freight = open(manage, R.id.ll_shop_manage_freight);
		EditText edit = (EditText) freight.findViewById(R.id.et_shop_manage_freight);
		edit.setText("12.56");
		edit.setSelection(5);
		// Typing 7 after 12.56 would make 12.567, three decimals, so the edit is refused with a
		// toast and the text stays 12.56.
		edit.getText().insert(5, "7");
		assertEquals("小数后面最多2位", Steps.toast());
		Steps.click(freight, R.id.tv_include_public_title_text);
		assertTrue(freight.isFinishing());
		// Save finishes the screen with 12.56 stored and shown on the overview.
		assertEquals("12.56", shop.getString("charges"));
		assertTrue(Steps.shown(manage()).contains("￥ 12.56"));
	}

	@Test
	public void salesToolsOpenWifiBindingUntilWifiIsBound() throws Exception {
		// Gives the Wi-Fi manager an empty scan list before the sales screen starts.
		shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setScanResults(new ArrayList<ScanResult>());
		ShopSalesActivity sales = AppDriver.start(ShopSalesActivity.class);
		assertTrue(open(sales, R.id.bt_shopsales_wifi) instanceof BindingWifiActivity);
		// With a wifi object on the merchant the shop counts as bound, and the same button starts
		// nothing.
		server.merchant("13800138000").put("wifi", new JSONObject());
		sales = AppDriver.start(ShopSalesActivity.class);
		sales.findViewById(R.id.bt_shopsales_wifi).performClick();
		assertEquals(null, shadowOf(sales).getNextStartedActivity());
	}
}
