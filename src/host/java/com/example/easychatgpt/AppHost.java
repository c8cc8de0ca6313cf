/*
 * Drives the app inside Robolectric the way a scripted user would. run sets up every content
 * provider the package manager lists, opens the launch intent and then replays steps from a file.
 * A stack of activity controllers holds the open screens: start pushes onto it, and settle
 * advances the main looper, pushes any activity the top screen started and pops the screens that
 * are finishing. Each step finds its view through find, which searches a showing dialog before the
 * top activity, and print then dumps the visible text of the same roots. Every step reads the top
 * of the stack, so the stack must hold an activity.
 */
package com.example.easychatgpt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

/**
 * Starts the app in its host, Robolectric, as Android does: the content providers of its manifest,
 * then the launcher activity, and prints what the screen shows. With -Dhost.steps=FILE it then
 * plays the steps of that file, one a line, printing the screen after each:
 * click ID-OR-TEXT, type ID TEXT, pick ID VALUE-OR-LABEL, scroll ID POSITION, back, wait SECONDS,
 * start ACTIVITY (a class of the manifest, opened by its intent).
 * Run with: mvn -q test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /**
     * The head of the deque is the screen that steps act on, because push, peek and pop all work
     * at the head.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    /**
     * Providers are set up before any activity, as Android does at process start. The providers
     * array is null when the manifest declares none, hence the empty fallback. The launch screen
     * gets one second of looper time before the first print.
     */
    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.setupContentProvider(
                    Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        settle(1);
        print("start");
        String steps = System.getProperty("host.steps");
        // Without the property the list is empty, so only the start screen is printed.
        List<String> lines = steps == null ? Collections.emptyList() : Files.readAllLines(Paths.get(steps));
        for (String line : lines) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            // The limit of 3 keeps the rest of the line whole: "type etMessage hello there" gives
            // type, etMessage and "hello there". click joins its parts back together, so "click
            // Next step" looks for "Next step".
            play(line.trim().split(" ", 3));
            print(line.trim());
        }
    }

    private void play(String[] step) {
        // Read before the step runs, so back and start act on the screen that was on top when the
        // line began.
        Activity activity = stack.peek().get();
        switch (step[0]) {
            case "click":
                View view = find(String.join(" ", Arrays.copyOfRange(step, 1, step.length)));
                // A text match is often a label inside a row or a button, so the click climbs to
                // the nearest clickable ancestor. If no ancestor is clickable, the click goes to
                // the outermost view reached.
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
                break;
            case "type":
                ((EditText) find(step[1])).setText(step.length > 2 ? step[2] : "");
                break;
            case "pick":
                NumberPicker picker = (NumberPicker) find(step[1]);
                String[] labels = picker.getDisplayedValues();
                // A label is looked up first. With labels AM and PM and a minimum of 0, "pick
                // picker_ampm PM" sets 0 + 1 = 1. A value that is not among the labels, or any
                // value on a picker without labels, is parsed as the number itself, such as 1990.
                int index = labels == null ? -1 : Arrays.asList(labels).indexOf(step[2]);
                // As a user's scroll does, the picker tells its listener of the new value.
                ReflectionHelpers.callInstanceMethod(picker, "setValueInternal",
                        ClassParameter.from(int.class, index < 0 ? Integer.parseInt(step[2]) : picker.getMinValue() + index),
                        ClassParameter.from(boolean.class, true));
                break;
            case "scroll":
                ((RecyclerView) find(step[1])).scrollToPosition(Integer.parseInt(step[2]));
                break;
            case "back":
                activity.onBackPressed();
                break;
            case "start":
                // The name is relative to the app package, so "start MainActivity" names package +
                // ".MainActivity". resolveActivity returns null for a class the manifest does not
                // declare.
                Intent intent = new Intent().setClassName(activity, activity.getPackageName() + "." + step[1]);
                if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
                    throw new IllegalArgumentException("No activity " + step[1] + " in the manifest");
                }
                start(intent);
                break;
            // wait settles for the given seconds and returns, which skips the extra second that
            // every other step gets at the end.
            case "wait":
                settle(Integer.parseInt(step[1]));
                return;
            default:
                throw new IllegalArgumentException("Unknown step: " + String.join(" ", step));
        }
        settle(1);
    }

    /** Runs the main looper for the given seconds of real time, following the started activities. */
    private void settle(int seconds) {
        // Each tick sleeps 100 ms of real time, so network threads can answer, and then moves the
        // looper clock by 100 ms; "wait 3" is 30 ticks. The started intent is read from the top
        // screen before finishing screens are popped, so a screen that starts another and finishes
        // itself is replaced by the new one. Only one started intent is taken per tick.
        for (int i = 0; i < seconds * 10; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(stack.peek().get()).getNextStartedActivity();
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
            }
            if (next != null) {
                start(next);
            }
        }
    }

    /**
     * The intent must name a component. setup drives the activity through create, start, resume
     * and visible before the activity becomes the top of the stack.
     */
    private void start(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.push(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A view of the shown dialog or the top activity, by id name or by the text it shows. */
    private View find(String name) {
        // The dialog root is searched first, so a dialog view wins over an activity view of the
        // same name. If the name is no id resource, getIdentifier gives 0 and the visible text is
        // searched instead.
        for (View root : roots()) {
            int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
            View view = id == 0 ? null : root.findViewById(id);
            if (view == null) {
                view = findText(root, name);
            }
            if (view != null) {
                return view;
            }
        }
        throw new IllegalArgumentException("No view " + name + " on the screen");
    }

    /**
     * Searches depth first in child order and returns the first TextView whose whole text equals
     * the name; a Button is also a TextView, so buttons match too. A view that is not VISIBLE
     * hides its whole subtree.
     */
    private View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Only the latest dialog counts, and only while it is showing; otherwise find and print use
     * the activity alone.
     */
    private List<View> roots() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View activityRoot = stack.peek().get().getWindow().getDecorView();
        return dialog != null && dialog.isShowing()
                ? Arrays.asList(dialog.getWindow().getDecorView(), activityRoot)
                : Collections.singletonList(activityRoot);
    }

    private void print(String step) {
        System.out.println("== " + step + " -> " + stack.peek().get().getClass().getSimpleName());
        for (View root : roots()) {
            print(root, "  ");
        }
    }

    /**
     * Only ids whose top byte is 0x7f, those of the app's own resources, get a name; other ids
     * print with no name. A picker shows its label for the current value, using the value minus
     * the minimum as the index, or shows the number when it has no labels. An empty text field
     * shows its hint in parentheses. A picker's children are skipped so its inner field does not
     * print twice.
     */
    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view.getId() > 0 && view.getId() >>> 24 == 0x7f
                ? view.getResources().getResourceEntryName(view.getId()) : null;
        String shown = null;
        if (view instanceof NumberPicker) {
            NumberPicker picker = (NumberPicker) view;
            shown = picker.getDisplayedValues() == null ? String.valueOf(picker.getValue())
                    : picker.getDisplayedValues()[picker.getValue() - picker.getMinValue()];
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            shown = textView.getText().length() > 0 ? textView.getText().toString()
                    : textView.getHint() == null ? null : "(" + textView.getHint() + ")";
        }
        if (shown != null) {
            System.out.println(indent + (name == null ? "" : name + ": ") + shown.replace("\n", "\n" + indent + "  "));
        }
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
