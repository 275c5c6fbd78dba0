/*
 * Stand-in for firebase-iid (the push-token service needs Google's servers, not here): only the
 * members this app calls (TokenSetWorker). getInstanceId() answers at once with a token made on
 * the device from a random UUID, the same one for the whole process; nothing is sent to Google.
 */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final InstanceIdResult result;

    private FirebaseInstanceId() {
        final String token = "local-" + UUID.randomUUID();
        result = new InstanceIdResult() {
            @Override
            public String getToken() {
                return token;
            }
        };
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(result);
    }
}
