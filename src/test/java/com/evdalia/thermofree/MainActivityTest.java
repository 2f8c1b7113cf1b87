/*
 * Drives MainActivity under Robolectric against the weather server that StandIn starts on a local
 * port, with two places written to a temporary folder before each test. Each test stores what it
 * needs (a location row, unit rows) through the app's data sources and starts the activity. It
 * then calls standIn.settle() or standIn.page(), so that queued background tasks and the main
 * looper finish before any list view is read. The expected texts follow from the now, hour and day
 * records that StandIn.place writes. standIn.requests records every path the server was asked for.
 */
package com.evdalia.thermofree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Rule public TemporaryFolder folder = new TemporaryFolder();
	private StandIn standIn;
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		File places = folder.newFolder("places");
		// Every coordinate the tests store or simulate is nearer to Testville than to New Town, so
		// a lat,lon query resolves to Testville. New Town is only reached by its name.
		StandIn.place(places, "Testville", "Nowhere", 51.51, -0.13);
		StandIn.place(places, "New Town", "Some Land", -33.9, 18.4);
		// start() also points the JVM's HTTP proxy at the server and queues AsyncTask work, so
		// nothing runs in the background until settle() is called.
		standIn = new StandIn().start(places);
	}

	@After
	public void tearDown() {
		// The proxy properties stay set after this, but the next setUp overwrites them with the
		// new server's port.
		standIn.stop();
	}

	/**
	 * Opens a new data source for each read, returns every row of the location table and closes
	 * the source again.
	 */
	private List<LtLn> stored() {
		LtLnDataSource ls = new LtLnDataSource(app);
		ls.open();
		List<LtLn> all = ls.ReadLocation();
		ls.close();
		return all;
	}

	@Test
	public void startAsksForLocationPermissionsAndStoresTheGrantedFix() {
		// setup() takes the activity through create, start and resume. settle() then finishes the
		// pages' pending work before the last permission request is read.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		standIn.settle();
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		// The activity must ask with request code 100, and the result below is sent back with that
		// same code.
		assertEquals(100, request.requestCode);
		assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));

		// Granting on the shadow application makes later permission checks pass. The result array
		// holds one PERMISSION_GRANTED for each requested permission, matching the request's
		// length.
		shadowOf(app).grantPermissions(request.requestedPermissions);
		int[] granted = new int[request.requestedPermissions.length];
		Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
		// Calling the activity, not a fragment, relies on MainActivity passing the result on to
		// every fragment it holds.
		activity.onRequestPermissionsResult(100, request.requestedPermissions, granted);
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// The simulated fix reaches the listeners that were registered after the grant. settle()
		// then runs the work that stores it.
		shadowOf(lm).simulateLocation(StandIn.fix(51.51, -0.13));
		standIn.settle();
		List<LtLn> rows = stored();
		assertEquals(1, rows.size());
		// Coordinates are stored as text, so the row keeps the exact string "-0.13".
		assertEquals("-0.13", rows.get(0).getLongitude());

		// A later start gets a new fix, which replaces the stored one.
		controller.pause().stop().destroy();
		// A second activity on the same database receives another fix. The check for one row with
		// latitude 48.85 shows that the fix replaced the first row instead of adding a new one.
		Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(lm).simulateLocation(StandIn.fix(48.85, 2.35));
		standIn.settle();
		rows = stored();
		assertEquals(1, rows.size());
		assertEquals("48.85", rows.get(0).getLatitude());
	}

	@Test
	public void adRowJoinsTheListHeaderWhenTheBannerLoads() {
		store(51.51, -0.13);
		ListView list = standIn.page(start(), 0);
		// The two headers are the top summary row and the ad row at adapter position 1. The ad row
		// only appears after settle(), inside page(), has run the ad-loaded callback that was
		// posted to the main looper.
		assertEquals(2, list.getHeaderViewsCount());
		RelativeLayout ad = (RelativeLayout) list.getAdapter().getView(1, null, list);
		assertTrue(ad.getChildAt(0) instanceof AdView);
	}

	/**
	 * Builds, resumes and settles a new MainActivity, so its first pages have finished their
	 * requests before the caller reads them.
	 */
	private MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		standIn.settle();
		return activity;
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** city, current value, Hi, Lo; then the count of rows and the value of the first. */
	private static List<String> shown(ListView list) {
		// Adapter position 0 is the top summary row. The first forecast row comes right after the
		// header rows, so its position equals the header count.
		View top = list.getAdapter().getView(0, null, list);
		int headers = list.getHeaderViewsCount();
		View row = list.getAdapter().getView(headers, null, list);
		return Arrays.asList(text(top, R.id.city), text(top, R.id.data), text(top, R.id.data_hi), text(top, R.id.data_lo),
				Integer.toString(list.getAdapter().getCount() - headers), text(row, R.id.temp_txt));
	}

	/**
	 * Double.toString gives, for example, "51.51" and "-0.13", which become the lat,lon part of
	 * the request path.
	 */
	private void store(double lat, double lon) {
		LtLnDataSource ls = new LtLnDataSource(app);
		ls.open();
		ls.AddLocation(Double.toString(lat), Double.toString(lon));
		ls.close();
	}

	@Test
	public void hourlyPagesShowTheStoredLocationsWeather() {
		store(51.51, -0.13);
		MainActivity activity = start();
		// These values trace back to StandIn.place. The current temp_c of 21.6 shows as 21. Hourly
		// temps run 10 + h for h = 0 to 23, which gives Hi 33, Lo 10 and 24 rows, with the first
		// row (hour 0) at 10.
		assertEquals(Arrays.asList("Testville", "21ºC", "Hi 33º", "Lo 10º", "24", "10º"), shown(standIn.page(activity, 0)));
		ListView list = standIn.page(activity, 1);
		// Page 1 shows the current condition in the Hi field and leaves the Lo field empty.
		// Adapter position 2 is the first hourly row, whose condition is Rain.
		assertEquals(Arrays.asList("Testville", "21ºC", "Partly Cloudy", "", "24", "10º"), shown(list));
		assertEquals("Rain", text(list.getAdapter().getView(2, null, list), R.id.weather_txt));
		// On the wind page, wind_kph 20.4 shows as 20 and wspd is 10 + h. Humidity is 65% now and
		// 50 + h per hour (50 to 73). Sky is h × 4 (0 to 92). Dew point is 9.4 now, shown as 9,
		// and h / 3 in integer division per hour (0 to 7).
		assertEquals(Arrays.asList("Testville", "20 km/h", "Hi 33 km/h", "Lo 10 km/h", "24", "10 km/h"), shown(standIn.page(activity, 2)));
		assertEquals(Arrays.asList("Testville", "65%", "Hi 73%", "Lo 50%", "24", "50%"), shown(standIn.page(activity, 3)));
		assertEquals(Arrays.asList("Testville", "0%", "Hi 92%", "Lo 0%", "24", "0%"), shown(standIn.page(activity, 4)));
		assertEquals(Arrays.asList("Testville", "9ºC", "Hi 7º", "Lo 0º", "24", "0º"), shown(standIn.page(activity, 5)));
		// No permission was granted, so the stored row's text is the only source for the lat,lon
		// query.
		assertTrue(standIn.requests.contains("/api/placeholderkey/conditions/hourly/q/51.51,-0.13.json"));

		// A re-created pager keeps each page at its position.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		standIn.page(controller.get(), 2);
		controller.recreate();
		assertEquals("20 km/h", shown(standIn.page(controller.get(), 2)).get(1));
	}

	@Test
	public void tenDayPageShowsDatedRowsInTheStoredUnit() {
		store(51.51, -0.13);
		ListView list = standIn.page(start(), 6);
		// Ten day records, each with a day entry and a night entry, give 20 rows and no headers.
		// Positions 0 and 1 are therefore the first day's day and night rows.
		assertEquals(20, list.getAdapter().getCount());
		View day = list.getAdapter().getView(0, null, list);
		View night = list.getAdapter().getView(1, null, list);
		// The row text joins the entry's title with its date. With no unit row stored, the metric
		// text is shown, and the icon name rain selects R.drawable.rain.
		assertEquals("Day0 16/12/2026", text(day, R.id.time_txt));
		assertEquals("Rain. High 15C.", text(day, R.id.weather_txt));
		assertEquals(R.drawable.rain, shadowOf(day.findViewById(R.id.image).getBackground()).getCreatedFromResId());
		assertEquals("Night0 16/12/2026", text(night, R.id.time_txt));
		assertEquals(R.drawable.clear, shadowOf(night.findViewById(R.id.image).getBackground()).getCreatedFromResId());

		TempDataSource units = new TempDataSource(app);
		units.open();
		units.addTemp("Fahrenheit");
		units.close();
		// With a Fahrenheit row stored, the next start shows the imperial text for the same entry.
		list = standIn.page(start(), 6);
		assertEquals("Rain. High 59F.", text(list.getAdapter().getView(0, null, list), R.id.weather_txt));

		// Leaving while the forecast loads ends the page quietly.
		ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
		((ViewPager) left.get().findViewById(R.id.pager)).setCurrentItem(6, false);
		left.pause().stop().destroy();
		standIn.settle();
	}

	@Test
	public void storedUnitsConvertTemperatureDewPointAndWind() {
		store(51.51, -0.13);
		TempDataSource temp = new TempDataSource(app);
		temp.open();
		// Both units are stored, and the page shows Fahrenheit, so the later-added row decides the
		// unit.
		temp.addTemp("Celsius");
		temp.addTemp("Fahrenheit");
		temp.close();
		MPHDataSource wind = new MPHDataSource(app);
		wind.open();
		wind.addMPH("mph");
		wind.close();
		MainActivity activity = start();
		// The expected values match truncating to whole numbers before and after converting. For
		// example, 21 × 9/5 + 32 = 69.8 shows as 69, Hi 33 gives 91.4 and shows as 91, and Lo 10
		// gives exactly 50.
		assertEquals(Arrays.asList("Testville", "69\u00baF", "Hi 91\u00ba", "Lo 50\u00ba", "24", "50\u00ba"), shown(standIn.page(activity, 0)));
		// Dew point works the same way: 9 gives 48.2 and shows as 48, 7 gives 44.6 and shows as
		// 44, and 0 gives 32.
		assertEquals(Arrays.asList("Testville", "48\u00baF", "Hi 44\u00ba", "Lo 32\u00ba", "24", "32\u00ba"), shown(standIn.page(activity, 5)));
		// km/h times about 0.62 gives 20 → 12.4 → 12, 33 → 20.5 → 20 and 10 → 6.2 → 6.
		assertEquals(Arrays.asList("Testville", "12 mph", "Hi 20 mph", "Lo 6 mph", "24", "6 mph"), shown(standIn.page(activity, 2)));

		wind.open();
		// Adding m/s makes it the newest wind row. km/h ÷ 3.6 gives 20 → 5.6 → 5, 33 → 9.2 → 9 and
		// 10 → 2.8 → 2.
		wind.addMPH("m/s");
		wind.close();
		assertEquals(Arrays.asList("Testville", "5 m/s", "Hi 9 m/s", "Lo 2 m/s", "24", "2 m/s"), shown(standIn.page(start(), 2)));
	}

	@Test
	public void rebuiltPagesShowTheirCachedResultsWithoutANewRequest() {
		store(51.51, -0.13);
		MainActivity activity = start();
		// On page 2, page 0 is outside the pager's kept neighbours, so coming back to page 0
		// rebuilds its view. The request count taken here must not grow while pages 0, 2 and 6 are
		// shown again.
		standIn.page(activity, 2);
		standIn.page(activity, 6);
		int asked = standIn.requests.size();
		assertEquals(Arrays.asList("Testville", "21\u00baC", "Hi 33\u00ba", "Lo 10\u00ba", "24", "10\u00ba"), shown(standIn.page(activity, 0)));
		assertEquals(Arrays.asList("Testville", "20 km/h", "Hi 33 km/h", "Lo 10 km/h", "24", "10 km/h"), shown(standIn.page(activity, 2)));
		assertEquals(20, standIn.page(activity, 6).getAdapter().getCount());
		assertEquals(asked, standIn.requests.size());
	}

	@Test
	public void withNoStoredLocationSmsTaskFetchesTheFixStoredMeanwhile() {
		// Permissions are granted up front and no row is stored, so the simulated fix is the only
		// source of coordinates. The two path checks show that the request used 51.51,-0.13 and
		// never 0.0,0.0.
		shadowOf(app).grantPermissions(new MainFragment().permissions);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).simulateLocation(StandIn.fix(51.51, -0.13));
		standIn.settle();
		assertTrue(standIn.requests.contains("/api/placeholderkey/conditions/hourly/q/51.51,-0.13.json"));
		assertFalse(standIn.requests.contains("/api/placeholderkey/conditions/hourly/q/0.0,0.0.json"));
		assertEquals("Testville", shown(standIn.page(activity, 0)).get(0));
	}

	/**
	 * Hosts one MainFragment, built with a place name, in a plain FragmentActivity outside the
	 * pager. commitNow attaches it synchronously, before settle() runs its request.
	 */
	private View named(int position, String place) {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		MainFragment fragment = new MainFragment(position, place);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		standIn.settle();
		return fragment.getView();
	}

	@Test
	public void namedPlaceIsAskedForByCountryAndTown() {
		ListView list = (ListView) named(0, "New Town, Some Land").findViewById(R.id.list);
		// The text "town, country" is asked for as country/town, with spaces turned into
		// underscores.
		assertTrue(standIn.requests.contains("/api/placeholderkey/conditions/hourly/q/Some_Land/New_Town.json"));
		assertEquals("New Town", shown(list).get(0));
	}

	@Test
	public void unknownPlaceOrUnreachableServiceShowsNothing() {
		// An unknown name gets the server's error object, while a stopped server refuses the
		// connection. In both cases the page hides its progress bar and sets no adapter.
		View hourly = named(0, "Atlantis, Deep Sea");
		assertEquals(View.GONE, hourly.findViewById(R.id.progressBar).getVisibility());
		assertNull(((ListView) hourly.findViewById(R.id.list)).getAdapter());
		assertNull(((ListView) named(6, "Atlantis, Deep Sea").findViewById(R.id.list)).getAdapter());

		standIn.stop();
		View unreachable = named(0, "New Town, Some Land");
		assertEquals(View.GONE, unreachable.findViewById(R.id.progressBar).getVisibility());
		assertNull(((ListView) unreachable.findViewById(R.id.list)).getAdapter());
	}
}
