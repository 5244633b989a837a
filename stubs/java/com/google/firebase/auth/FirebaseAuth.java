// Stand-in for the Firebase Auth SDK (not served): anonymous sign-in always succeeds with a completed Task.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public Task<AuthResult> signInAnonymously() {
        return Tasks.forResult(new AuthResult() {
        });
    }

    // The app only registers a listener when it has one, and it never sets one; nothing to notify.
    public void addAuthStateListener(AuthStateListener listener) {
    }

    public void removeAuthStateListener(AuthStateListener listener) {
    }
}
