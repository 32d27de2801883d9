// Stand-in for MobSDK (com.mob, MobTech), written from the app's calls.
// Takes the user's answer to MobTech's privacy policy; nothing is sent anywhere.
package com.mob;

public class MobSDK {
    /** The callback (an OperationCallback in MobSDK) is always null in the app. */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }
}
