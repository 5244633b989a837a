// Stand-in for the Firebase Realtime Database SDK (not served): child events are delivered on the main looper,
// onChildAdded for each child when a listener attaches, onChildChanged/onChildAdded when setValue changes a value below.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class DatabaseReference {

    private final FirebaseDatabase db;
    private final String[] path;

    DatabaseReference(FirebaseDatabase db, String[] path) {
        this.db = db;
        this.path = path;
    }

    public ChildEventListener addChildEventListener(final ChildEventListener listener) {
        db.listeners.put(listener, this);
        post(() -> {
            Object node = db.node(path, path.length);
            if (!(node instanceof JSONObject)) return;
            String previous = null;
            for (Iterator<String> keys = ((JSONObject) node).keys(); keys.hasNext(); ) {
                if (db.listeners.get(listener) != this) return;
                String key = keys.next();
                listener.onChildAdded(new DataSnapshot(key, ((JSONObject) node).opt(key)), previous);
                previous = key;
            }
        });
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        db.listeners.remove(listener);
    }

    /** Sets the value at this (non-root) path; listeners above it hear of their changed or added child. */
    public Task<Void> setValue(Object value) {
        ArrayList<Runnable> events = new ArrayList<>();
        for (Map.Entry<ChildEventListener, DatabaseReference> e : db.listeners.entrySet()) {
            final ChildEventListener listener = e.getKey();
            final DatabaseReference ref = e.getValue();
            if (!ref.isAbove(path)) continue;
            final String key = path[ref.path.length];
            final boolean existed = db.node(path, ref.path.length + 1) != null;
            events.add(() -> {
                if (db.listeners.get(listener) != ref) return;
                JSONObject parent = (JSONObject) db.node(path, ref.path.length);
                DataSnapshot child = new DataSnapshot(key, parent.opt(key));
                String previous = null;
                for (Iterator<String> keys = parent.keys(); keys.hasNext(); ) {
                    String k = keys.next();
                    if (k.equals(key)) break;
                    previous = k;
                }
                // This stub raises an event even when the new value equals the old one, whereas
                // the SDK raises none for unchanged data.
                if (existed) listener.onChildChanged(child, previous);
                else listener.onChildAdded(child, previous);
            });
        }
        try {
            JSONObject parent = db.root;
            for (int i = 0; i < path.length - 1; i++) {
                if (parent.optJSONObject(path[i]) == null) parent.put(path[i], new JSONObject());
                parent = parent.getJSONObject(path[i]);
            }
            // A null value is stored as JSON null and reported as a change or an addition. In the
            // SDK, setValue(null) deletes the node and fires onChildRemoved.
            parent.put(path[path.length - 1], JSONObject.wrap(value));
        } catch (JSONException e) {
            return Tasks.forException(e);
        }
        for (Runnable event : events) post(event);
        return Tasks.forResult(null);
    }

    private boolean isAbove(String[] other) {
        if (other.length <= path.length) return false;
        for (int i = 0; i < path.length; i++) {
            if (!path[i].equals(other[i])) return false;
        }
        return true;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
