package com.evdalia.thermofree;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * The launcher: a pager of the seven MainFragment pages for the device's location.
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ViewPager pager = findViewById(R.id.pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return new MainFragment(position, null);
			}

			@Override
			public int getCount() {
				return 7;
			}
		});
	}

	/**
	 * The fragments ask through ActivityCompat with this activity, so FragmentActivity does not
	 * pass the result on: each fragment gets it here.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		for (Fragment f : getSupportFragmentManager().getFragments()) {
			f.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
}
