/*
 * Opens the province picker against a stub server, chooses the second province and then the second
 * city in the dialog that follows. It checks what the picker returns: result code 2, with the
 * names as the extras "cityname" and "provincename".
 */
package com.velrania.hotshops.jobsb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import com.velrania.hotshops.AppDriver;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.ProvinceCityActivity;
import com.velrania.hotshops.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** B9 province and city for a bank card address. */
@RunWith(RobolectricTestRunner.class)
public class ProvinceCityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		AppDriver.loggedIn();
		server = AppDriver.server();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void cityOfAProvinceIsReturned() throws Exception {
		ProvinceCityActivity picker = AppDriver.start(ProvinceCityActivity.class);
		ListView provinces = (ListView) picker.findViewById(R.id.lv_provincecityselect_list);
		// The stub serves two provinces, which must be listed before the click.
		AppDriver.until(() -> provinces.getAdapter().getCount() == 2);
		// A real row view is built for position 1 and passed with the click.
		provinces.performItemClick(provinces.getAdapter().getView(1, null, provinces), 1, 1);
		AppDriver.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog cities = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(2, cities.getListView().getAdapter().getCount());
		// Item 1 is the second of the two cities, 深圳, which belongs to 广东.
		shadowOf(cities).clickOnItem(1);
		assertEquals(2, shadowOf(picker).getResultCode());
		assertEquals("深圳", shadowOf(picker).getResultIntent().getStringExtra("cityname"));
		assertEquals("广东", shadowOf(picker).getResultIntent().getStringExtra("provincename"));
	}
}
