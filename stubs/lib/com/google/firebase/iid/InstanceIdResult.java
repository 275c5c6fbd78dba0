/*
 * Stand-in for firebase-iid (the push-token service needs Google's servers, not here): the answer
 * of FirebaseInstanceId.getInstanceId(), holding the locally made token.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}
