package com.yy.yylivesdk4cloud.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part: launches ExampleActivity under Robolectric, lets its main looper run, and
 * closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleLauncher {
    @Test
    public void run() {
        // setup() drives the activity through create, start and resume.
        ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).setup();
        // Runs the tasks those steps posted to the main looper before the activity is stopped.
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop();
        // Drains what leaving the channel posted before destroy.
        shadowOf(Looper.getMainLooper()).idle();
        controller.destroy();
    }
}
