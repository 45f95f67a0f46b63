/*
 * Application subclass with no members, so it behaves exactly like android.app.Application.
 */
package com.cynorix.ziko;

import android.app.Application;

public class MyApplications extends Application {
}
