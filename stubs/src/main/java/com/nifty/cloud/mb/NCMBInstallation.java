// Stand-in for the mobile backend SDK's installation, with a device token made from the sender id.
package com.nifty.cloud.mb;

public class NCMBInstallation {
    private static final NCMBInstallation current = new NCMBInstallation();
    private String deviceToken;

    public static NCMBInstallation getCurrentInstallation() {
        return current;
    }

    /**
     * Calls back synchronously here; the real SDK fetches the token in the background.
     */
    public void getRegistrationIdInBackground(String senderId, RegistrationCallback callback) {
        if (senderId == null || senderId.isEmpty()) {
            callback.done(new NCMBException("No sender id"));
            return;
        }
        deviceToken = senderId + ":" + NCMB.context.getPackageName();
        callback.done(null);
    }

    public void save() throws NCMBException {
        NCMB.store(NCMB.context).edit().putString("applicationKey", NCMB.applicationKey)
                .putString("deviceToken", deviceToken).commit();
    }
}
