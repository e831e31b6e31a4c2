/*
 * Drives the product manager, class management, product add/edit and preview screens against a
 * stub server. The stub is seeded with three classes and two products, and product 2 belongs to
 * two classes through a comma-separated classes_id. setUp starts ProductManagerActivity and waits
 * for its load. Tests click rows and dialogs, then read the merchant JSON through Screen.row to
 * see what the stub stored, and read the list adapter to see what the screen rebuilt. picture()
 * writes a real PNG so pick results point to a decodable file.
 */
package com.velrania.hotshops.jobsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.mobeta.android.dslv.DragSortListView;
import com.velrania.hotshops.AppDriver;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.ClassManageActivity;
import com.velrania.hotshops.activity.ClassManageMoveActivity;
import com.velrania.hotshops.activity.MallPreviewActivity;
import com.velrania.hotshops.activity.ProductAddActivity;
import com.velrania.hotshops.activity.ProductManagerActivity;
import com.velrania.hotshops.bean.ProductClass;
import com.velrania.hotshops.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** C1 browse products by class, C2 product actions, C3 add a product with a cover, C4 classes, C5 move and delete, C6 preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductManagerTest {
	private StubServer server;
	private JSONObject merchant;
	private ProductManagerActivity manager;

	@Before
	public void setUp() throws Exception {
		server = AppDriver.server();
		AppDriver.loggedIn();
		merchant = server.merchant("13800138000");
		// Class 3 stays empty so it can be deleted directly, while class 1 holds products and is
		// emptied through the move screen first.
		merchant.put("productClasses", new JSONArray("[{id:'1',name:'饮品'},{id:'2',name:'甜点'},{id:'3',name:'空类'}]"));
		// With product 2 in classes 1 and 2, the list has 3 class headers, 2 rows under class 1
		// and 1 under class 2, giving the 6 adapter entries the tests expect.
		merchant.put("products", new JSONArray("[{id:'1',title:'拿铁',cover:'',classes_id:'1',price:'25',goodsstatus:1,is_hottxt:0},"
				+ "{id:'2',title:'蛋糕',cover:'',classes_id:'1,2',price:'18',goodsstatus:1,is_hottxt:1}]"));
		manager = AppDriver.start(ProductManagerActivity.class);
		AppDriver.idle(600);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private ListView products() {
		return (ListView) manager.findViewById(R.id.pinnedlistview_productmanager_products);
	}

	@Test
	public void productsAreListedUnderTheirClasses() {
		// The total counts distinct products, 2, although product 2 has two rows.
		assertTrue(AppDriver.text(manager).contains("共2件商品"));
		// headers and rows: 饮品 拿铁 蛋糕 | 甜点 蛋糕 | 空类
		assertEquals(6, products().getAdapter().getCount());
		assertTrue(AppDriver.text(manager).contains("甜点"));
	}

	@Test
	public void retryInTheNoNetworkDialogLoadsTheList() throws Exception {
		// The current network info is kept so the same object can be restored; with none active,
		// the fresh start loads nothing and shows the no-network dialog.
		ConnectivityManager connectivity = (ConnectivityManager) manager.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo connected = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		manager = AppDriver.start(ProductManagerActivity.class);
		assertEquals(0, products().getAdapter().getCount());
		shadowOf(connectivity).setActiveNetworkInfo(connected);
		// Retry after restoring the network must load the full list again, the same 6 entries as
		// the normal load.
		Screen.click(Screen.dialog(), "重试");
		AppDriver.idle(600);
		assertEquals(6, products().getAdapter().getCount());
	}

	@Test
	public void takingOffShelfAndDeletingReachTheServer() throws Exception {
		// Position 1 is the first row under the class 1 header, product 1; clicking it opens the
		// product's action dialog.
		products().getAdapter().getView(1, null, products()).performClick();
		Screen.click(Screen.dialog(), "下架");
		AppDriver.idle(600);
		assertEquals("修改成功", Screen.toast());
		assertEquals(2, Screen.row(merchant, "products", "id", "1").getInt("goodsstatus"));

		// Position 2 is expected to be product 2, as the stored row with id '2' must be gone
		// afterwards; deleting asks for a second confirm.
		products().getAdapter().getView(2, null, products()).performClick();
		Screen.click(Screen.dialog(), "删除");
		Screen.dialog().findViewById(R.id.bt_dialog_delconfirm_ok).performClick();
		AppDriver.idle(600);
		assertEquals("删除成功", Screen.toast());
		assertNull(Screen.row(merchant, "products", "id", "2"));
		assertTrue(AppDriver.text(manager).contains("共1件商品"));
	}

	@Test
	public void newProductIsPublishedWithItsUploadedCover() throws Exception {
		manager.findViewById(R.id.tv_classmanage_add).performClick();
		ProductAddActivity add = (ProductAddActivity) AppDriver.next(manager);
		// Publishing without a cover is refused first, and with cover, title and price but no
		// class it is refused again.
		Screen.click(add, "发布");
		assertEquals("请上传图片后发布", Screen.toast());

		add.findViewById(R.id.siv_productadd_pic).performClick();
		Screen.dialog().findViewById(R.id.bt_alert_dialog_picturedialog_album).performClick();
		Intent pick = shadowOf(add).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The pick result carries a file URI to a real PNG.
		shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
		Screen.type(add.findViewById(R.id.et_productadd_title), "抹茶");
		Screen.type(add.findViewById(R.id.et_productadd_price), "22.5");
		Screen.click(add, "发布");
		assertEquals("请选择分类", Screen.toast());

		Screen.click(add, "指定分类");
		ListView classes = (ListView) Screen.dialog().findViewById(R.id.lv_dialog_productadd_class);
		// Position 1 in the class dialog is class 2, matching the classes_id "2" checked below;
		// the idle lets the choice apply before publishing.
		classes.performItemClick(classes.getAdapter().getView(1, null, classes), 1, 1);
		AppDriver.idle();
		Screen.click(add, "发布");
		AppDriver.until(() -> Screen.finished(add));
		assertEquals("上传成功", Screen.toast());
		JSONObject product = Screen.row(merchant, "products", "title", "抹茶");
		assertEquals("2", product.getString("classes_id"));
		assertEquals("22.5", product.getString("price"));
		// The stored cover must be a key of the uploads table, showing the cover was uploaded
		// before the product was saved.
		assertTrue(server.data.getJSONObject("uploads").has(product.getString("cover")));

		manager = AppDriver.start(ProductManagerActivity.class);
		AppDriver.idle(600);
		// After the reload the new product is expected at adapter position 5; its picture must be
		// loaded in the row, and the editor opened from that row must show it too.
		View row = products().getAdapter().getView(5, null, products());
		assertTrue(AppDriver.pictureShown((ImageView) row.findViewById(R.id.siv_item_product_pic)));
		row.performClick();
		Screen.dialog().findViewById(R.id.bt_dialog_productpressed_edit).performClick();
		ProductAddActivity edit = (ProductAddActivity) AppDriver.next(manager);
		assertTrue(AppDriver.pictureShown((ImageView) edit.findViewById(R.id.siv_productadd_pic)));
		// Publishing the opened product unchanged is sent as an update, with its own toast.
		Screen.click(edit, "发布");
		AppDriver.until(() -> Screen.finished(edit));
		assertEquals("修改成功", Screen.toast());
	}

	@Test
	public void classesAreAddedSortedAndAnEmptyOneDeleted() throws Exception {
		manager.findViewById(R.id.bt_productmanager_classmanage).performClick();
		ClassManageActivity classes = (ClassManageActivity) AppDriver.next(manager);
		classes.findViewById(R.id.tv_classmanage_add).performClick();
		Dialog dialog = Screen.dialog();
		// Spaces around an existing name still count as a duplicate, and an empty name is refused
		// with a separate toast.
		Screen.type(dialog.findViewById(R.id.et_alert_dialog_classmanage_add_input), " 饮品 ");
		dialog.findViewById(R.id.bt_alert_dialog_classmanage_add_submit).performClick();
		assertEquals("分类名称重复", Screen.toast());
		Screen.type(dialog.findViewById(R.id.et_alert_dialog_classmanage_add_input), "");
		dialog.findViewById(R.id.bt_alert_dialog_classmanage_add_submit).performClick();
		assertEquals("请输入分类名称", Screen.toast());
		Screen.type(dialog.findViewById(R.id.et_alert_dialog_classmanage_add_input), "小食");
		dialog.findViewById(R.id.bt_alert_dialog_classmanage_add_submit).performClick();
		AppDriver.idle(600);
		assertEquals("添加成功", Screen.toast());
		// Three seeded classes plus the new one make four.
		assertTrue(AppDriver.text(classes).contains("共4个商品类别"));

		// Entering and leaving edit mode without dragging still sends the order, and the new class
		// is expected first in the stored list.
		Screen.click(classes, "编辑");
		Screen.click(classes, "完成");
		AppDriver.idle(600);
		assertEquals("排序成功", Screen.toast());
		assertEquals("小食", merchant.getJSONArray("productClasses").getJSONObject(0).getString("name"));

		((DragSortListView) classes.findViewById(R.id.dslv_classmanage_class)).removeItem(3);
		// Removing position 3 from the drag-sort list sends a delete, which the test expects to
		// hit the empty class.
		AppDriver.idle(600);
		assertEquals("删除成功", Screen.toast());
		assertNull(Screen.row(merchant, "productClasses", "name", "空类"));
	}

	@Test
	public void aClassWithProductsIsEmptiedIntoAnotherThenDeleted() throws Exception {
		// The move screen is started directly with a ProductClass for class 1 instead of being
		// reached through class management.
		ClassManageMoveActivity move = AppDriver.start(ClassManageMoveActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ClassManageMoveActivity.class)
						.putExtra("productClass", new ProductClass("饮品", "1", "2")));
		// The title action opens the target dialog, and confirming with no target chosen is
		// refused.
		move.findViewById(R.id.tv_include_public_title_text).performClick();
		Dialog dialog = Screen.dialog();
		dialog.findViewById(R.id.tv_alert_dialog_class_manage_move_ok).performClick();
		assertEquals("请选择目标分类", Screen.toast());
		ListView targets = (ListView) dialog.findViewById(R.id.lv_alert_dialog_class_manage_move);
		// Position 1 is expected to be class 3, as product 1 ends with classes_id "3"; a second
		// confirm dialog follows the choice.
		targets.performItemClick(targets.getAdapter().getView(1, null, targets), 1, 1);
		dialog.findViewById(R.id.tv_alert_dialog_class_manage_move_ok).performClick();
		Screen.dialog().findViewById(R.id.tv_alert_dialog_class_manage_move_confirm_ok).performClick();
		AppDriver.until(() -> Screen.finished(move));
		assertEquals("删除成功", Screen.toast());
		assertNull(Screen.row(merchant, "productClasses", "id", "1"));
		// Product 1 had only class 1, so after the move it holds only the target class.
		assertEquals("3", Screen.row(merchant, "products", "id", "1").getString("classes_id"));
	}

	@Test
	public void previewOpensTheShopPage() throws Exception {
		// The preview activity gets the shop page address in its "url" extra.
		manager.findViewById(R.id.tv_productmanager_preview).performClick();
		Activity preview = AppDriver.next(manager);
		assertTrue(preview instanceof MallPreviewActivity);
		assertEquals("http://p.shopserver.example/5780", preview.getIntent().getStringExtra("url"));
	}

	/**
	 * A temp file holding a 64 by 40 RGB PNG; its contents do not matter as long as it decodes.
	 */
	private static File picture() throws Exception {
		File file = File.createTempFile("cover", ".png");
		ImageIO.write(new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB), "png", file);
		return file;
	}
}
