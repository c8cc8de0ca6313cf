/*
 * Tests the date picker dialog fragment and the generated view bindings. The dialog is shown from
 * an app activity, its three pickers are set directly and one of its buttons is pressed; the
 * preferences then show whether the date was stored. The binding test inflates each listed layout
 * through its binding class, so a layout that fails to inflate fails the test.
 */
package com.example.easychatgpt;

import static com.example.easychatgpt.AppTestSupport.idleFor;
import static com.example.easychatgpt.AppTestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.example.easychatgpt.databinding.ActivityPaywallVidBinding;
import com.example.easychatgpt.databinding.ActivityPaywallXactivity2Binding;
import com.example.easychatgpt.databinding.ActivityPaywallXactivityBinding;
import com.example.easychatgpt.databinding.ActivitySplashBinding;
import com.example.easychatgpt.databinding.ActivityTimeOfBirthBinding;
import com.example.easychatgpt.databinding.ChatItemBinding;
import com.example.easychatgpt.databinding.ChatbotItemBinding;
import com.example.easychatgpt.databinding.DialogDatePickerBinding;
import com.example.easychatgpt.databinding.DialogRatingBinding;
import com.example.easychatgpt.databinding.OnboardingScreen1Binding;
import com.example.easychatgpt.databinding.OnboardingScreen2Binding;
import com.example.easychatgpt.databinding.OnboardingScreen3Binding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateDialogAndBindingsTest {

    /** Shows the dialog from an activity of the app, picks Mar 5 1990 and presses the button. */
    private static void pickMarchFifth1990AndPress(int button) {
        // The fragment needs a hosting activity for its fragment manager, and the date screen
        // serves as that host.
        AppCompatActivity activity = Robolectric.buildActivity(DateOfBirthActivity.class).setup().get();
        CustomDatePickerFragment fragment = new CustomDatePickerFragment();
        fragment.show(activity.getSupportFragmentManager(), "date");
        // Runs the show transaction now, so getDialog returns the created dialog.
        activity.getSupportFragmentManager().executePendingTransactions();
        // The month picker counts from 0: value 2 is March, which is stored below as 05/03/1990.
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        ((NumberPicker) dialog.findViewById(R.id.picker_month)).setValue(2);
        ((NumberPicker) dialog.findViewById(R.id.picker_day)).setValue(5);
        ((NumberPicker) dialog.findViewById(R.id.picker_year)).setValue(1990);
        dialog.getButton(button).performClick();
        // Runs the work the click posted to the main looper before the caller reads the
        // preferences.
        idleFor(100);
    }

    @Test
    public void dateDialogStoresThePickedDateOnOkOnly() {
        // Cancel runs first, while the key is still absent, so its check is not masked by the OK
        // run that follows.
        pickMarchFifth1990AndPress(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(prefs().contains("dateOfBirth"));
        pickMarchFifth1990AndPress(DialogInterface.BUTTON_POSITIVE);
        assertEquals("05/03/1990", prefs().getString("dateOfBirth", null));
    }

    @Test
    public void everyBindingInflatesItsLayout() {
        // The activity supplies only a themed context and layout inflater.
        AppCompatActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        FrameLayout parent = new FrameLayout(activity);
        // Each binding inflates with the parent for layout parameters but without attaching, so
        // the parent gains no children.
        ViewBinding[] bindings = {
                ActivityPaywallVidBinding.inflate(inflater, parent, false),
                ActivityPaywallXactivity2Binding.inflate(inflater, parent, false),
                ActivityPaywallXactivityBinding.inflate(inflater, parent, false),
                ActivitySplashBinding.inflate(inflater, parent, false),
                ActivityTimeOfBirthBinding.inflate(inflater, parent, false),
                ChatItemBinding.inflate(inflater, parent, false),
                ChatbotItemBinding.inflate(inflater, parent, false),
                DialogDatePickerBinding.inflate(inflater, parent, false),
                DialogRatingBinding.inflate(inflater, parent, false),
                OnboardingScreen1Binding.inflate(inflater, parent, false),
                OnboardingScreen2Binding.inflate(inflater, parent, false),
                OnboardingScreen3Binding.inflate(inflater, parent, false),
        };
        for (ViewBinding binding : bindings) {
            assertNotNull(binding.getRoot());
        }
    }
}
