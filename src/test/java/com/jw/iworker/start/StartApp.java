package com.jw.iworker.start;

import org.junit.internal.TextListener;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** The start command's main(): runs {@link LaunchApp} (Robolectric sets itself up only through its JUnit runner). */
public class StartApp {

    public static void main(String[] args) {
        JUnitCore core = new JUnitCore();
        core.addListener(new TextListener(System.out));
        Result result = core.run(LaunchApp.class);
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
