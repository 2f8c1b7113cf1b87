package com.evdalia.thermofree;

import android.widget.TextView;

public interface HourResponse {
	
	/**
	 * Passes the HOUR result along with four TextViews to the implementer.
	 */
	void processFinish(HOUR output, TextView time, TextView description, TextView humidity, TextView hTemp);

}
