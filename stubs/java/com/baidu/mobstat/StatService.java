/*
 * Stand-in for the Baidu analytics SDK (com.baidu.mobstat), which no registry serves. It only
 * records what the app tells it, with the members the app calls.
 */
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Only appends each reported call to an in-memory list, while Baidu's SDK sends statistics to its
 * servers.
 */
public class StatService {

    /** What the app reported, oldest first: "resume:Screen", "pause:Screen", "event:id:label:n". */
    public static final List<String> records = new ArrayList<String>();

    public static synchronized void onResume(Context context) {
        records.add("resume:" + context.getClass().getSimpleName());
    }

    public static synchronized void onPause(Context context) {
        records.add("pause:" + context.getClass().getSimpleName());
    }

    public static synchronized void onEvent(Context context, String eventId, String label, int acc) {
        records.add("event:" + eventId + ":" + label + ":" + acc);
    }
}
