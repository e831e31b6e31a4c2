/*
 * Exercises goods management against a stub server. setUp seeds two upload hashes, one category
 * and two goods: goods 1 has status '1' and stock, and goods 2 has status '2', no stock and
 * category '1'. It then builds and resumes one ShopGoodsManagerActivity that all tests share.
 * Tests click through the pager pages, the add/edit activity, the category dialogs and the
 * unclassified-goods screen. They then read the merchant JSON the stub changed, using Screen.row
 * to find rows by key, and the controller is kept so a test can pause and resume the manager to
 * make it load again.
 */
package com.velrania.hotshops.jobsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrania.hotshops.AppDriver;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.GoodsManagerClassifyUnClassifiedActivity;
import com.velrania.hotshops.activity.ShopGoodsManagerActivity;
import com.velrania.hotshops.activity.ShopGoodsManagerAddGoodsActivity;
import com.velrania.hotshops.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** C7 on sale, C8 sold out, C9 categories, C10 goods into a category, C11 create, C12 edit, C13 shelf and pin, C14 category in the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsManagerTest {
	private StubServer server;
	private JSONObject merchant;
	private ActivityController<ShopGoodsManagerActivity> controller;
	private ShopGoodsManagerActivity manager;

	@Before
	public void setUp() throws Exception {
		server = AppDriver.server();
		AppDriver.loggedIn();
		merchant = server.merchant("13800138000");
		// The uploads table maps picture ids to hashes; the seeded goods point at p1 and p2, and
		// the create test checks that a new picture id lands here.
		server.data.put("uploads", new JSONObject("{p1:{hash:'h1'},p2:{hash:'h2'}}"));
		merchant.put("goodsClassifies", new JSONArray("[{classifyid:'1',classifyname:'饮品'}]"));
		merchant.put("goodsItems", new JSONArray("[{goodsid:'1',goodsname:'拿铁',describe:'热饮',tag:'0',goodsstatus:'1',goodstop:'0',classify:'',charges:'',"
				+ "salesnum:'3',collection:'1',pictures:[{pictureid:'p1',sorting:'1'}],type:[{specs:'',money:'25',inventory:'9'}]},"
				+ "{goodsid:'2',goodsname:'旧杯子',describe:'陶瓷',tag:'1',goodsstatus:'2',goodstop:'0',classify:'1',charges:'5',"
				+ "salesnum:'0',collection:'0',pictures:[{pictureid:'p2',sorting:'1'}],type:[{specs:'',money:'40',inventory:'0'}]}]"));
		// setup() takes the activity through create, start and resume with an explicit intent, and
		// the idle that follows lets the first load from the stub finish before any test reads the
		// lists.
		controller = Robolectric.buildActivity(ShopGoodsManagerActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ShopGoodsManagerActivity.class)).setup();
		manager = controller.get();
		AppDriver.idle(900);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The lists of the pager's pages, in page order (on sale, sold out). */
	private PullToRefreshListView list(int page) {
		// Pages are found among the pager's attached children in child order; children without the
		// list id are skipped and only ones that have it are counted. For example, with children A
		// and B both holding a list and page 1: at i=0 found goes from 0 to 1 without a match, and
		// at i=1 found is 1, so B is returned. It throws if fewer such pages are attached.
		ViewPager pager = (ViewPager) manager.findViewById(R.id.vp_goods_manager);
		int found = 0;
		for (int i = 0; i < pager.getChildCount(); i++) {
			View list = pager.getChildAt(i).findViewById(R.id.lv_goods_manager_selling);
			if (list != null && found++ == page)
				return (PullToRefreshListView) list;
		}
		throw new AssertionError("no page " + page);
	}

	/**
	 * Collects the text of every TextView depth first, one per line, so tests can check with
	 * contains; views that are neither add nothing.
	 */
	private static String texts(View view) {
		StringBuilder out = new StringBuilder();
		if (view instanceof android.widget.TextView)
			out.append(((android.widget.TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				out.append(texts(((ViewGroup) view).getChildAt(i)));
		return out.toString();
	}

	/**
	 * The adapter of the inner list counts its header views, so they are added to make position 0
	 * the first data row; a null convertView builds a fresh row view.
	 */
	private static View row(PullToRefreshListView list, int position) {
		ListView rows = list.getRefreshableView();
		return rows.getAdapter().getView(position + rows.getHeaderViewsCount(), null, rows);
	}

	/**
	 * Clicks the header-adjusted row, passing the same index as position and id, and returns the
	 * activity the manager started; the cast fails if the click opens anything other than the
	 * editor.
	 */
	private ShopGoodsManagerAddGoodsActivity openEditor(int page, int position) throws Exception {
		ListView rows = list(page).getRefreshableView();
		int index = position + rows.getHeaderViewsCount();
		rows.performItemClick(rows.getAdapter().getView(index, null, rows), index, index);
		return (ShopGoodsManagerAddGoodsActivity) AppDriver.next(manager);
	}

	@Test
	public void onSaleAndSoldOutGoodsAreListedOnTheirPages() {
		String onSale = texts(row(list(0), 0));
		assertTrue(onSale, onSale.contains("拿铁") && onSale.contains("￥25"));
		// Data rows are adapter count minus headers and footers; exactly one shows the sold-out
		// goods is kept off the first page.
		assertEquals(1, list(0).getRefreshableView().getAdapter().getCount() - list(0).getRefreshableView().getHeaderViewsCount()
				- list(0).getRefreshableView().getFooterViewsCount());
		assertTrue(texts(row(list(1), 0)).contains("旧杯子"));
	}

	@Test
	public void newGoodsAreSavedWithTheirUploadedPhoto() throws Exception {
		manager.findViewById(R.id.ll_goods_manager_goods_add).performClick();
		ShopGoodsManagerAddGoodsActivity add = (ShopGoodsManagerAddGoodsActivity) AppDriver.next(manager);
		add.findViewById(R.id.tv_include_public_title_text).performClick();
		// Saving with no picture is refused before any text field is checked.
		assertEquals("至少应该有张图片吧", Screen.toast());

		GridView grid = (GridView) add.findViewById(R.id.draggridview_goods_manager_add_goods_image);
		// Grid item 0 opens the picture-source dialog; choosing the album starts a pick intent,
		// which the test answers with a content URI, and the activity then starts a crop intent.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		Screen.dialog().findViewById(R.id.bt_alert_dialog_picturedialog_album).performClick();
		Intent pick = shadowOf(add).getNextStartedActivity();
		shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = shadowOf(add).getNextStartedActivity();
		// The crop intent's EXTRA_OUTPUT names the file the activity reads back, so a real JPEG is
		// written there before the crop result is delivered.
		writePicture(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(add).receiveResult(crop, Activity.RESULT_OK, null);

		Screen.type(add.findViewById(R.id.et_goods_manager_add_goods_title), "抹茶");
		add.findViewById(R.id.tv_include_public_title_text).performClick();
		assertEquals("商品描述不能为空！", Screen.toast());
		Screen.type(add.findViewById(R.id.et_goods_manager_add_goods_info), "新品");
		// A price of 0 is below the minimum the next toast names; 22 then passes.
		Screen.type(add.findViewById(R.id.et_goods_manager_add_goods_money), "0");
		Screen.type(add.findViewById(R.id.et_goods_manager_add_goods_inventory), "20");
		add.findViewById(R.id.tv_include_public_title_text).performClick();
		assertEquals("商品价格至少也得0.01元", Screen.toast());
		Screen.type(add.findViewById(R.id.et_goods_manager_add_goods_money), "22");
		add.findViewById(R.id.tv_include_public_title_text).performClick();
		AppDriver.until(() -> Screen.finished(add));
		assertEquals("添加成功", Screen.toast());
		// The goods is looked up by the name just typed; its first type must hold the typed
		// inventory, and its picture id must be a key of the uploads table, which shows the photo
		// was uploaded before the save.
		JSONObject goods = Screen.row(merchant, "goodsItems", "goodsname", "抹茶");
		assertEquals("20", goods.getJSONArray("type").getJSONObject(0).getString("inventory"));
		assertTrue(server.data.getJSONObject("uploads").has(goods.getJSONArray("pictures").getJSONObject(0).getString("pictureid")));

		// The test relies on pause then resume making the shared manager reload its on-sale list,
		// after which the new goods shows on page 0.
		controller.pause().resume();
		AppDriver.idle(600);
		assertTrue(texts(list(0)).contains("抹茶"));
	}

	@Test
	public void editedGoodsAreSavedWithTheChosenCategory() throws Exception {
		ShopGoodsManagerAddGoodsActivity edit = openEditor(0, 0);
		AppDriver.idle(600);
		// Goods 1 is seeded with an empty classify, which the editor shows as the unclassified
		// label.
		assertTrue(AppDriver.text(edit).contains("未分类"));
		Screen.type(edit.findViewById(R.id.et_goods_manager_add_goods_title), "冰拿铁");
		// A lone "." is refused by the same minimum-price check as zero.
		Screen.type(edit.findViewById(R.id.et_goods_manager_add_goods_money), ".");
		edit.findViewById(R.id.tv_include_public_title_text).performClick();
		assertEquals("商品价格至少也得0.01元", Screen.toast());
		Screen.type(edit.findViewById(R.id.et_goods_manager_add_goods_money), "18");
		edit.findViewById(R.id.tv_goods_manager_edit_goods_classify).performClick();
		Dialog dialog = Screen.dialog();
		ListView classifies = (ListView) dialog.findViewById(R.id.lv_dialog_goods_select_class);
		// Position 0 of the category dialog is the only seeded category, whose id '1' is read back
		// from the stored goods at the end.
		classifies.performItemClick(classifies.getAdapter().getView(0, null, classifies), 0, 0);
		dialog.findViewById(R.id.tv_dialog_goods_select_class_ok).performClick();
		assertTrue(AppDriver.text(edit).contains("饮品"));
		edit.findViewById(R.id.tv_include_public_title_text).performClick();
		AppDriver.until(() -> Screen.finished(edit));
		assertEquals("修改成功", Screen.toast());
		JSONObject goods = Screen.row(merchant, "goodsItems", "goodsid", "1");
		assertEquals("冰拿铁", goods.getString("goodsname"));
		assertEquals("1", goods.getString("classify"));
	}

	@Test
	public void goodsArePinnedTakenOffShelfAndDeleted() throws Exception {
		ShopGoodsManagerAddGoodsActivity edit = openEditor(0, 0);
		AppDriver.idle(600);
		// Pinning keeps the editor open and shows a dialog, so the test idles instead of waiting
		// for it to finish, and dismisses the dialog before the next click.
		edit.findViewById(R.id.tv_goods_manager_edit_change_top).performClick();
		AppDriver.idle(600);
		assertEquals("1", Screen.row(merchant, "goodsItems", "goodsid", "1").getString("goodstop"));
		assertTrue(Screen.text(Screen.dialog()).contains("已经置顶成功了呦！去看看效果吧！"));
		Screen.dialog().dismiss();
		Screen.click(edit, "下架商品");
		AppDriver.until(() -> Screen.finished(edit));
		assertEquals("下架成功", Screen.toast());
		assertEquals("2", Screen.row(merchant, "goodsItems", "goodsid", "1").getString("goodsstatus"));

		// Row 0 of the second page is expected to be goods 2, as the delete is checked against
		// that id.
		ShopGoodsManagerAddGoodsActivity soldOut = openEditor(1, 0);
		AppDriver.idle(600);
		soldOut.findViewById(R.id.tv_goods_manager_edit_del).performClick();
		Screen.click(Screen.dialog(), "是");
		AppDriver.until(() -> Screen.finished(soldOut));
		assertEquals("删除成功", Screen.toast());
		assertNull(Screen.row(merchant, "goodsItems", "goodsid", "2"));
	}

	@Test
	public void categoriesAreAddedAndUnclassifiedGoodsPutIntoOne() throws Exception {
		// On the category tab the first add reuses the seeded name and must be refused as a
		// duplicate; only the second name is stored.
		manager.findViewById(R.id.rb_goods_manager_classify).performClick();
		AppDriver.idle(900);
		manager.findViewById(R.id.rl_fragment_shop_goods_manager_classmanage_classify_add).performClick();
		Dialog dialog = Screen.dialog();
		Screen.type(dialog.findViewById(R.id.et_alert_dialog_fragment_shop_goods_classify_input), "饮品");
		dialog.findViewById(R.id.tv_alert_dialog_fragment_shop_goods_classify_ok).performClick();
		assertEquals("分类名重复", Screen.toast());
		// The add control is clicked again and the latest dialog read afresh, so the test does not
		// depend on whether the refused dialog stayed open.
		manager.findViewById(R.id.rl_fragment_shop_goods_manager_classmanage_classify_add).performClick();
		dialog = Screen.dialog();
		Screen.type(dialog.findViewById(R.id.et_alert_dialog_fragment_shop_goods_classify_input), "杯具");
		dialog.findViewById(R.id.tv_alert_dialog_fragment_shop_goods_classify_ok).performClick();
		AppDriver.idle(600);
		assertEquals("添加成功", Screen.toast());
		assertTrue(Screen.row(merchant, "goodsClassifies", "classifyname", "杯具") != null);

		manager.findViewById(R.id.rl_fragment_shop_goods_manage_classify).performClick();
		GoodsManagerClassifyUnClassifiedActivity unclassified = (GoodsManagerClassifyUnClassifiedActivity) AppDriver.next(manager);
		AppDriver.idle(600);
		unclassified.findViewById(R.id.ll_shop_goods_classify_unclassified_to).performClick();
		assertEquals("请选择分类商品", Screen.toast());
		ListView rows = ((PullToRefreshListView) unclassified.findViewById(R.id.lv_shop_goods_classify_unclassified)).getRefreshableView();
		// The index equal to the header count is the first data row, expected to be goods 1, the
		// only goods with an empty classify.
		int index = rows.getHeaderViewsCount();
		rows.performItemClick(rows.getAdapter().getView(index, null, rows), index, index);
		unclassified.findViewById(R.id.ll_shop_goods_classify_unclassified_to).performClick();
		AppDriver.idle(600);
		dialog = Screen.dialog();
		ListView classifies = (ListView) dialog.findViewById(R.id.lv_dialog_goods_select_class);
		// Position 1 of the category dialog is expected to be the category just added, since the
		// final assert compares against its id.
		classifies.performItemClick(classifies.getAdapter().getView(1, null, classifies), 1, 1);
		dialog.findViewById(R.id.tv_dialog_goods_select_class_ok).performClick();
		AppDriver.until(() -> Screen.finished(unclassified));
		assertEquals("完成", Screen.toast());
		// The id is assigned by the stub when the category is added, so it is read from the stored
		// row and not written out.
		assertEquals(Screen.row(merchant, "goodsClassifies", "classifyname", "杯具").getString("classifyid"),
				Screen.row(merchant, "goodsItems", "goodsid", "1").getString("classify"));
	}

	/**
	 * mkdirs creates the crop output's folder before ImageIO writes a 72 by 58 RGB JPEG; the
	 * pixels stay at their zero default, because only a decodable file is needed.
	 */
	private static void writePicture(File file) throws Exception {
		file.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(72, 58, BufferedImage.TYPE_INT_RGB), "jpg", file);
	}
}
