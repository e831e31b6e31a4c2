/*
 * Tests the member manager: adding by hand and its checks, removal by long press, import from the
 * address book, and the import and export help screens. The stub's vips array for 13800138000 is
 * held live, so tests seed it before starting a screen and read it afterwards to see what the app
 * sent. Adding goes through the manager's add button, then a popup entry, then a dialog. popup()
 * fetches the newest popup from the application shadow. The Contacts provider serves a fixed
 * address book and is registered only by the import test.
 */
package com.velrania.hotshops.jobsf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velrania.hotshops.AppDriver;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.VipExportActivity;
import com.velrania.hotshops.activity.VipImportActivity;
import com.velrania.hotshops.activity.VipManagerActivity;
import com.velrania.hotshops.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** F8 member list, F9 add or update a member, F10 remove one, F11 import contacts, F12 import/export instructions. */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {
	private StubServer server;
	/**
	 * Live member array on the stub: the app's adds, renames and removals show up here.
	 */
	private JSONArray vips;

	@Before
	public void setUp() throws Exception {
		server = AppDriver.server();
		AppDriver.loggedIn();
		vips = server.merchant("13800138000").getJSONArray("vips");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/**
	 * Takes the popup's share entry to the hand-entry dialog, fills phone and nickname, and
	 * confirms; idle lets the stub request finish before the caller checks toasts or the list.
	 */
	private void addByHand(VipManagerActivity screen, String phone, String nickname) {
		screen.findViewById(R.id.ll_vip_manager_add).performClick();
		popup().getContentView().findViewById(R.id.tv_popview_vippeople_share).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_dialog_vip_manager_add_phone)).setText(phone);
		((EditText) dialog.findViewById(R.id.et_dialog_vip_manager_add_nickname)).setText(nickname);
		dialog.findViewById(R.id.bt_dialog_vip_manager_add_ok).performClick();
		AppDriver.idle();
	}

	@Test
	public void addedMemberIsListedAndSameNumberOffersRename() throws Exception {
		VipManagerActivity screen = AppDriver.start(VipManagerActivity.class);
		assertTrue(AppDriver.text(screen).contains("会员管理"));
		addByHand(screen, "13911112222", "老张");
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertTrue(AppDriver.text(screen), AppDriver.text(screen).contains("当前会员：1"));
		assertTrue(AppDriver.text(screen).contains("老张"));

		// The same number again shows a repeat dialog rather than adding a second member.
		addByHand(screen, "13911112222", "张哥");
		Dialog repeat = ShadowDialog.getLatestDialog();
		assertTrue(AppDriver.text(screen).length() > 0);
		// Confirming the repeat dialog renames the existing member.
		repeat.findViewById(R.id.bt_dialog_vip_manager_add_repeat_ok).performClick();
		AppDriver.idle();
		assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
		// Still one member, now renamed.
		assertEquals("张哥", vips.getJSONObject(0).getString("nickname"));
	}

	@Test
	public void addChecksBothFieldsAndTheMobileNumber() {
		VipManagerActivity screen = AppDriver.start(VipManagerActivity.class);
		addByHand(screen, "", "");
		// Both fields empty gives the first toast; 12345 then fails the mobile-number check, and
		// nothing reaches the stub.
		assertEquals("请输入手机和昵称", ShadowToast.getTextOfLatestToast());
		addByHand(screen, "12345", "老张");
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		assertEquals(0, vips.length());
	}

	@Test
	public void longPressedMemberIsRemoved() throws Exception {
		vips.put(new JSONObject().put("fans_id", "7").put("phone", "13911112222").put("nickname", "老张").put("time", "2024-01-01").put("arrive_num", "3"));
		VipManagerActivity screen = AppDriver.start(VipManagerActivity.class);
		// getRefreshableView gives the ListView inside the pull-to-refresh wrapper.
		ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) screen.findViewById(R.id.ptrlv_vip_manager)).getRefreshableView();
		// The lone member sits at adapter position 1; the listener is called directly with a row
		// view built by the adapter.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(1, null, list), 1, 1);
		// Clicking the popup's whole content view confirms the removal.
		popup().getContentView().performClick();
		AppDriver.idle();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, vips.length());
		assertTrue(AppDriver.text(screen).contains("会员管理"));
	}

	/** The phone's address book, as the contacts provider serves ContactsContract.Data. */
	public static class Contacts extends ContentProvider {
		/**
		 * Each row holds contact id, mimetype and value in that order; contacts 1 and 2 have
		 * mobile numbers and contact 3 has a landline.
		 */
		static final Object[][] ROWS = {
				{ 1, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "王五" },
				{ 1, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "+86 139-1111-3333" },
				{ 2, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "老张" },
				{ 2, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "13911112222" },
				{ 3, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "座机" },
				{ 3, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "010-66668888" } };

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// MatrixCursor takes the caller's projection as its columns, and addRow throws
			// IllegalArgumentException unless that projection has exactly three columns; selection
			// and sort order are ignored.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (Object[] row : ROWS)
				cursor.addRow(row);
			return cursor;
		}

		@Override
		public boolean onCreate() {
			// Reports successful creation so the provider can be registered.
			return true;
		}

		@Override
		public String getType(Uri uri) {
			// Only query returns data; the other operations report that nothing was done.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	@Test
	public void ticksContactsAndImportsThemAsMembers() throws Exception {
		// Registered under ContactsContract.AUTHORITY so that resolver queries for contacts reach
		// the Contacts class.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		// 老张 with 13911112222 is already a member before the import.
		vips.put(new JSONObject().put("fans_id", "7").put("phone", "13911112222").put("nickname", "老张").put("time", "2024-01-01").put("arrive_num", "3"));
		VipManagerActivity manager = AppDriver.start(VipManagerActivity.class);
		manager.findViewById(R.id.ll_vip_manager_add).performClick();
		popup().getContentView().findViewById(R.id.tv_popview_vippeople_seeshop).performClick();
		Activity screen = AppDriver.next(manager);
		ListView list = (ListView) screen.findViewById(R.id.lv_vip_import_contact);
		// Of the three address-book contacts, only two are listed.
		assertEquals(2, list.getAdapter().getCount());
		screen.findViewById(R.id.tv_vip_import_contact_ok).performClick();
		// Confirming with nothing ticked imports nothing.
		assertEquals("没有导入的会员", ShadowToast.getTextOfLatestToast());

		for (int i = 0; i < 2; i++)
			list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		screen.findViewById(R.id.tv_vip_import_contact_ok).performClick();
		AppDriver.idle();
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		// The import screen finishes itself after a successful import.
		assertTrue(screen.isFinishing());
		// Ticking both adds just one member: 王五, whose number +86 139-1111-3333 is stored as
		// 13911113333.
		assertEquals(2, vips.length());
		assertEquals("13911113333", vips.getJSONObject(1).getString("phone"));
		assertEquals("王五", vips.getJSONObject(1).getString("nickname"));
	}

	@Test
	public void importAndExportInstructionsShow() throws Exception {
		VipManagerActivity manager = AppDriver.start(VipManagerActivity.class);
		manager.findViewById(R.id.ll_vip_manager_add).performClick();
		popup().getContentView().findViewById(R.id.tv_popview_vippeople_batchimport).performClick();
		Activity importing = AppDriver.next(manager);
		assertTrue(importing instanceof VipImportActivity);
		// Only checks that some help text is shown.
		assertTrue(AppDriver.text(importing).length() > 10);
		// The export screen is started directly, not from the manager.
		Activity exporting = AppDriver.start(VipExportActivity.class, new Intent(manager, VipExportActivity.class));
		assertTrue(AppDriver.text(exporting).length() > 10);
	}
}
