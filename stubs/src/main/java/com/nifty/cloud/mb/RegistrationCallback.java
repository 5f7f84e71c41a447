// Stand-in for the mobile backend SDK's callback of a device token request.
package com.nifty.cloud.mb;

public interface RegistrationCallback {
    void done(NCMBException e);
}
