package com.drarevik.yozocloud.base;

import android.app.Application;

/**
 * Application of the older versions; YoZoNewApplication builds on it.
 */
public class BaseApplication extends Application {
}
