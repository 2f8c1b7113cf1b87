package com.evdalia.thermofree;

import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.robolectric.shadows.ShadowPausedAsyncTask;

import weatherservice.WeatherServer;

/**
 * The weather stand-in on a free port with the JVM's proxy pointed at it, and the app's
 * background tasks queued until settle() runs them.
 */
class StandIn {

	final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
	private HttpServer server;

	/** Writes a place: temperatures 10 to 33 and wind 10 to 33 over the 24 hours, 20.4 now. */
	static void place(File dir, String town, String country, double lat, double lon) throws IOException {
		dir.mkdirs();
		try (PrintWriter w = new PrintWriter(new File(dir, town + ".txt"), "UTF-8")) {
			w.println("place|" + town + "|" + country + "|" + lat + "|" + lon);
			w.println("now|21.6|Partly Cloudy|65%|20.4|SW|1016|10|0|1|9.4");
			for (int h = 0; h < 24; h++) {
				w.println("hour|" + h + ":00|Wednesday|" + (10 + h) + "|" + h / 3 + "|Rain|" + (10 + h) + "|SW|"
						+ (50 + h) + "|" + h * 4 + "|" + (10 + h) + "|0.0");
			}
			for (int d = 0; d < 10; d++) {
				w.println("day|" + (16 + d) + "/12/2026|Day" + d + "|rain|Rain. High 59F.|Rain. High 15C.|Night" + d
						+ "|clear|Clear. Low 46F.|Clear. Low 8C.");
			}
		}
	}

	static Location fix(double lat, double lon) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		l.setTime(System.currentTimeMillis());
		return l;
	}

	StandIn start(File places) throws IOException {
		final WeatherServer weather = new WeatherServer(places);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests.add(exchange.getRequestURI().getPath());
			weather.handle(exchange);
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(server.getAddress().getPort()));
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
		return this;
	}

	void stop() {
		server.stop(0);
	}

	/** Shows a page of the pager and returns its list once its work is done. */
	ListView page(MainActivity activity, int position) {
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(position, false);
		settle();
		Fragment f = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
		return (ListView) f.getView().findViewById(R.id.list);
	}

	/** Runs the queued background work and the main looper until neither has more. */
	void settle() {
		do {
			Runnable task;
			while ((task = tasks.poll()) != null) task.run();
			shadowOf(Looper.getMainLooper()).idle();
		} while (!tasks.isEmpty());
	}
}
