// Stand-in for the Firebase Realtime Database SDK (not served): the error type of onCancelled (never raised here).
package com.google.firebase.database;

public class DatabaseError {
}
