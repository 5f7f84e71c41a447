/*
 * An Application class that extends MultiDexApplication and adds no behaviour of its own.
 */
package org.cocos2dx.lua;

import android.support.multidex.MultiDexApplication;

public class GonzalezApplication extends MultiDexApplication {

}
