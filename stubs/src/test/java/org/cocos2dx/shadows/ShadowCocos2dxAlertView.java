// Stand-in for the engine's native onCallback: records each "handle,result" it receives.
package org.cocos2dx.shadows;

import java.util.ArrayList;
import java.util.List;
import org.cocos2dx.lib.Cocos2dxAlertView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Cocos2dxAlertView.class)
public class ShadowCocos2dxAlertView {
    public static final List<String> received = new ArrayList<>();

    @Implementation
    protected static void onCallback(long callback, int result) {
        received.add(callback + "," + result);
    }
}
