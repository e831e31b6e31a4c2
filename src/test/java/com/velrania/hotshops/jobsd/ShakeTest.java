/*
 * Edits a custom shake page against a stub server. Saving is refused until both titles are filled,
 * the preview follows the typed title, and the saved page is stored switched off. The details
 * screen that opens next then switches the page on. The page record is fetched once after saving
 * and read again after the switch, so the second check sees the stub's change to that same record.
 */
package com.velrania.hotshops.jobsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrania.hotshops.AppDriver;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.ShakeWeiEmporiumActivity;
import com.velrania.hotshops.activity.WeiEmporiumDetailsActivity;
import com.velrania.hotshops.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** D12 a custom shake page written with its preview and saved; D13 the saved page switched on. */
@RunWith(RobolectricTestRunner.class)
public class ShakeTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = AppDriver.server();
		Steps.logIn();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void pageNeedsBothTitlesIsSavedAndSwitchedOn() throws Exception {
		ShakeWeiEmporiumActivity edit = AppDriver.start(ShakeWeiEmporiumActivity.class);
		// The title-bar text acts as the save button; with an empty main title, it only shows a
		// toast.
		Steps.type(edit, R.id.et_shakeweiemporium_name, "");
		Steps.click(edit, R.id.tv_include_public_title_text);
		assertEquals("主标题不能为空", Steps.toast());
		Steps.type(edit, R.id.et_shakeweiemporium_name, "春季大促");
		// The preview text follows the typed main title before anything is saved.
		assertEquals("春季大促", ((TextView) edit.findViewById(R.id.tv_item_shakeweiemporium_name)).getText().toString());
		Steps.click(edit, R.id.tv_include_public_title_text);
		assertEquals("副标题不能为空", Steps.toast());
		Steps.type(edit, R.id.et_shakeweiemporium_subtitle, "全场八折");
		Steps.type(edit, R.id.et_shakeweiemporium_notes, "限本周");
		Steps.click(edit, R.id.tv_include_public_title_text);
		JSONObject page = server.merchant("13800138000").getJSONArray("shakes").getJSONObject(0);
		// Saved with shakestatus "2"; the details screen's toggle later turns it to "1".
		assertEquals("春季大促|全场八折|限本周|2", page.getString("maintitle") + "|" + page.getString("subhead") + "|"
				+ page.getString("remarkse") + "|" + page.getString("shakestatus"));

		Activity details = AppDriver.next(edit);
		assertTrue(details instanceof WeiEmporiumDetailsActivity);
		assertTrue(Steps.shown(details).contains("春季大促") && Steps.shown(details).contains("全场八折"));
		Steps.click(details, R.id.iv_weiemporiumdetails_type);
		assertEquals("设置成功", Steps.toast());
		assertEquals("1", page.getString("shakestatus"));
		ImageView toggle = (ImageView) details.findViewById(R.id.iv_weiemporiumdetails_type);
		// Once switched on, the toggle shows the stop drawable. The logo check makes sure that
		// drawable appears on the toggle only.
		assertEquals(R.drawable.selector_bt_stop, shadowOf(toggle.getDrawable()).getCreatedFromResId());
		ImageView logo = (ImageView) details.findViewById(R.id.iv_weiemporiumdetails_img);
		assertTrue(shadowOf(logo.getDrawable()).getCreatedFromResId() != R.drawable.selector_bt_stop);
	}
}
