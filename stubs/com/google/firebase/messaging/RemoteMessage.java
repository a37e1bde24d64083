// Stand-in for Firebase's RemoteMessage: a push message carrying a data map. The public constructor lets
// the host (tests) build a message and hand it to a FirebaseMessagingService.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new HashMap<>(data == null ? Collections.<String, String>emptyMap() : data));
    }

    public Map<String, String> getData() {
        return data;
    }
}
