/*
 * Exercises the four SQLite data sources and the empty-field check directly on the Robolectric
 * application, without starting any activity. Each test opens a source, adds rows, reads them
 * back, updates by id string and deletes by row, then closes the source. Robolectric gives each
 * test a fresh application, so every table starts empty.
 */
package com.evdalia.thermofree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void temperatureUnitsKeepTheNewestLastAndUpdateAndDeleteById() {
		TempDataSource units = new TempDataSource(app);
		units.open();
		// addTemp returns the new row's id, which is used below as the id string for updateTemp. A
		// null unit is expected to return -1.
		long first = units.addTemp("Celsius");
		units.addTemp("Fahrenheit");
		assertEquals(-1, units.addTemp(null));
		List<Temp> rows = units.readAll();
		// readAll returns rows in insertion order here, so the newer unit is at index 1.
		assertEquals("Fahrenheit", rows.get(1).getTemperature());
		// updateTemp returns the number of rows changed: 1 for the first row's id, 0 for an id
		// that no row has.
		assertEquals(1, units.updateTemp("Fahrenheit", Long.toString(first)));
		assertEquals(0, units.updateTemp("Celsius", "999"));
		// Deleting by the second row's id leaves only the first row, which has now been renamed
		// Fahrenheit.
		units.deleteTemp(rows.get(1));
		rows = units.readAll();
		units.close();
		assertEquals(1, rows.size());
		assertEquals("Fahrenheit", rows.get(0).getTemperature());
	}

	@Test
	public void windUnitsKeepTheNewestLastAndUpdateAndDeleteById() {
		MPHDataSource units = new MPHDataSource(app);
		units.open();
		long first = units.addMPH("mph");
		units.addMPH("m/s");
		List<MPH> rows = units.readAll();
		assertEquals("m/s", rows.get(1).getMPH());
		// The same pattern as for temperature: renaming the first row to KPH and deleting the
		// newer row leaves one KPH row.
		assertEquals(1, units.updateMPH("KPH", Long.toString(first)));
		units.deleteMPH(rows.get(1));
		rows = units.readAll();
		units.close();
		assertEquals(1, rows.size());
		assertEquals("KPH", rows.get(0).getMPH());
	}

	@Test
	public void launchCounterIsAddedReadUpdatedAndDeleted() {
		LaunchDataSource launches = new LaunchDataSource(app);
		launches.open();
		// The launch table starts empty, and addCount returns the id that updateCount then uses.
		assertTrue(launches.readAll().isEmpty());
		long id = launches.addCount(1);
		assertEquals(1, launches.readAll().get(0).getLaunch());
		assertEquals(1, launches.updateCount(2, Long.toString(id)));
		Launch launch = launches.readAll().get(0);
		assertEquals(2, launch.getLaunch());
		launches.deleteCount(launch);
		assertTrue(launches.readAll().isEmpty());
		launches.close();
	}

	@Test
	public void locationIsAddedReadUpdatedAndDeleted() {
		LtLnDataSource locations = new LtLnDataSource(app);
		locations.open();
		// Both coordinates are passed as text, and UpdateLocation rewrites both fields of the row
		// with that id.
		long id = locations.AddLocation("51.51", "-0.13");
		assertEquals(1, locations.UpdateLocation("48.85", "2.35", Long.toString(id)));
		List<LtLn> rows = locations.ReadLocation();
		assertEquals(1, rows.size());
		assertEquals("48.85", rows.get(0).getLatitude());
		assertEquals("2.35", rows.get(0).getLongitude());
		locations.DeleteLocation(rows.get(0));
		assertTrue(locations.ReadLocation().isEmpty());
		locations.close();
	}

	@Test
	public void emptyFieldThrowsAndAFilledOneDoesNot() throws EmptyFieldException {
		CustomExceptions check = new CustomExceptions();
		// Field accepts a non-empty string and throws EmptyFieldException for an empty one. fail()
		// catches the case where it does not throw.
		check.Field("London");
		try {
			check.Field("");
			fail();
		} catch (EmptyFieldException expected) {
		}
	}
}
