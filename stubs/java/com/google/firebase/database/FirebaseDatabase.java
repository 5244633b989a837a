// Stand-in for the Firebase Realtime Database SDK (not served): the tree is read once from a JSON file
// (system property "firebase.database.file", default stubs/data/firebase.json) and kept in memory.
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    final JSONObject root;
    /** Each attached child listener and the reference it listens on. */
    final Map<ChildEventListener, DatabaseReference> listeners = new LinkedHashMap<>();

    private FirebaseDatabase(JSONObject root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            File file = new File(System.getProperty("firebase.database.file", "stubs/data/firebase.json"));
            try {
                instance = new FirebaseDatabase(new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("cannot read the database file " + file.getAbsolutePath(), e);
            }
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }

    /** A reference to a slash-separated path, e.g. "Databse/PopupCheck/popup_flag" (for a run to setValue on). */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path.split("/"));
    }

    /** The value at the path, or null when there is none. */
    Object node(String[] path, int length) {
        Object node = root;
        for (int i = 0; i < length && node != null; i++) {
            node = node instanceof JSONObject ? ((JSONObject) node).opt(path[i]) : null;
        }
        return node;
    }
}
