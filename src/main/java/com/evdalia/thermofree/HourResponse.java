package com.evdalia.thermofree;

import android.widget.TextView;

public interface HourResponse {
	
	/**
	 * Passes the HOUR result and the header's four TextViews to the implementer.
	 */
	void processFinish(HOUR output, TextView city, TextView data, TextView dataHi, TextView dataLo);

}
