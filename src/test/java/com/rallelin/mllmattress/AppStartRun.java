package com.rallelin.mllmattress;

import static org.junit.Assert.assertNotNull;

import com.rallelin.mllmattress.ui.LeadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (README): the launcher activity under Robolectric with the stand-ins up, then each
 * screen the app opens, printed with its visible text.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartRun {

    @Test
    public void start() {
        AppRunner app = new AppRunner().launch(null);
        System.out.println(app.screen());
        // The loop ends once a screen starts nothing new for 5 s. The guide screen would wait for
        // a tap, so it gets one below.
        while (app.follow(5000) != null) {
            AppRunner.idle(1000);
            System.out.println(app.screen());
            if (app.current instanceof LeadActivity) {
                // a person taps "skip" on the guide
                app.current.findViewById(R.id.guide_skip).performClick();
            }
        }
        assertNotNull(app.current);
    }
}
