// Stand-in for the Firebase Auth SDK (not served): the result type of signInAnonymously.
package com.google.firebase.auth;

public interface AuthResult {
}
