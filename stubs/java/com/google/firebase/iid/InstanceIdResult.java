package com.google.firebase.iid;

/** Stand-in for the messaging service's instance id result. */
public interface InstanceIdResult {
    String getToken();
}
