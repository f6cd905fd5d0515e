/*
 * Checks that each activity declared in the app's manifest is an app class that can be created,
 * shown and torn down under Robolectric. It reads the declared activities from the package manager
 * and creates the message table the conversation screen reads. It then builds each activity with a
 * "uuid" extra. Failures are collected instead of thrown, so one run lists every broken screen.
 */
package com.bt.calladvice.girlvcadvice.random.call;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import chat.data.MessageDbHelper;

import java.util.ArrayList;
import java.util.List;

/** Every activity the manifest declares is a class of the app whose screen builds. */
@RunWith(RobolectricTestRunner.class)
public class ManifestActivitiesTest {

    @Test
    public void everyDeclaredActivityOpens() throws Exception {
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES);
        // The conversation screen opens on a partner whose table the search made.
        new MessageDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
                "CREATE TABLE IF NOT EXISTS \"userpeer\" (id INTEGER PRIMARY KEY,type INTEGER,message TEXT,"
                        + "time TEXT,delivery INTEGER,isread INTEGER DEFAULT 0)");
        List<String> failures = new ArrayList<>();
        // A lower bound on the count keeps the loop from passing trivially on a short or empty
        // activity list.
        assertTrue(info.activities.length >= 29);
        for (ActivityInfo activityInfo : info.activities) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(activityInfo.name);
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("uuid", "peer");
                // setup() runs create, start, post-create, resume and visible, so both layout
                // inflation and resume-time code are exercised.
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
                assertFalse(activityInfo.name, controller.get().getWindow().getDecorView() == null);
                controller.pause().stop().destroy();
            } catch (Throwable e) {
                failures.add(activityInfo.name + ": " + e);
            }
        }
        // The message lists every collected failure, one per line, as "class: exception".
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
