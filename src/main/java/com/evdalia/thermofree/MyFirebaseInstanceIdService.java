/*
 * Handles Firebase Instance ID token refreshes by fetching the current token and writing it to the
 * debug log under the Quick_Notification tag.
 */
package com.evdalia.thermofree;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {

    private static final String TAG = "Quick_Notification";

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // String concatenation turns a null token into the text null instead of throwing.
        Log.d(TAG, "Refreshed token: " + refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
    }
}
