package com.evdalia.thermofree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: MainActivity in Robolectric, its host here, against the weather stand-in with the
 * sample places in stubs/places. The permissions are granted, the device's fix is at London,
 * and what each of the seven pages shows is printed. Run it with: mvn -B -ntp test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void showSevenPages() throws Exception {
		StandIn standIn = new StandIn().start(new File("stubs/places"));
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(new MainFragment().permissions);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(StandIn.fix(51.51, -0.13));
		standIn.settle();
		String[] names = {"temperature", "temperature with condition", "wind", "humidity", "cloud cover", "dew point", "ten-day forecast"};
		for (int p = 0; p < 7; p++) {
			ListView list = standIn.page(activity, p);
			System.out.println("\n== page " + p + ": " + names[p]);
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				String line = shown(list.getAdapter().getView(i, null, list)).trim();
				if (!line.isEmpty()) System.out.println("  " + line);
			}
		}
		standIn.stop();
	}

	/** The texts of a row, and the name of each image it shows. */
	private static String shown(View v) {
		String s = "";
		Drawable image = v.getBackground();
		if (image != null && shadowOf(image).getCreatedFromResId() > 0)
			s += "[" + v.getResources().getResourceEntryName(shadowOf(image).getCreatedFromResId()) + "] ";
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			s += ((TextView) v).getText() + "  ";
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s += shown(((ViewGroup) v).getChildAt(i));
		return s;
	}
}
