/*
 * Checks that the app's launcher is the three-page onboarding and that its enter button routes by
 * the isPremium preference: to date of birth without it, to chatbot selection with it. launch
 * takes the launcher class from the package manager's launch intent, so the test follows whatever
 * the manifest declares rather than naming the class.
 */
package com.example.easychatgpt;

import static com.example.easychatgpt.AppTestSupport.prefs;
import static com.example.easychatgpt.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {

    private Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    private Class<?> enter(Activity activity) throws ClassNotFoundException {
        activity.findViewById(R.id.buttonEnter).performClick();
        // Enter must both finish onboarding and start the next activity, whose class started
        // reports.
        assertTrue(activity.isFinishing());
        return started(activity);
    }

    @Test
    public void launcherShowsThreePagesAndEnterRoutesByPremium() throws Exception {
        Activity activity = launch();
        assertEquals(OnboardingActivity.class, activity.getClass());
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertNotNull(activity.findViewById(R.id.imageOnboarding));
        assertNotNull(activity.findViewById(R.id.dots_indicator));
        assertEquals(DateOfBirthActivity.class, enter(activity));

        prefs().edit().putBoolean("isPremium", true).apply();
        assertEquals(ChatbotSelectionActivity.class, enter(launch()));
    }
}
