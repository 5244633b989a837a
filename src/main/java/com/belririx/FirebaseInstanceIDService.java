/*
 * Stores each refreshed Firebase registration token in the shared static Var.FirebaseToken and
 * prints it.
 */
package com.belririx;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.belririx.DB.Var;

public class FirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        // Each refresh overwrites this field, so it holds only the latest token.
        Var.FirebaseToken = refreshedToken;

        System.out.println("tokentoken - " + refreshedToken);
    }
}
