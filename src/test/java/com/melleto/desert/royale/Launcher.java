/*
 * Starts the activity under Robolectric with a signing certificate set, then replays a
 * semicolon-separated script from the "calls" system property. Each step either calls an activity
 * method by reflection or clicks a button of the latest dialog. After the start and after each
 * step, settle() waits for background work and drains the main looper. show() then prints only
 * what changed since the last step: a new toast, a newly shown dialog and any activity starts. The
 * static toasts and dialog fields carry that "last seen" state from one step to the next.
 */
package com.melleto.desert.royale;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

// Starts the game under Robolectric as Android would, then plays the Unity engine's calls given in -Dcalls
// ("method arg ...; click <button text>; ..."), printing what a player sees after each.
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /**
     * Public so that tests can compute the expected signature digest from the same bytes the
     * package manager reports.
     */
    public static final byte[] CERTIFICATE = "Desert Royale signing certificate".getBytes();
    /**
     * Toast count at the last show(), so only a toast shown since then is printed.
     */
    private static int toasts;
    /**
     * Dialog seen at the last show(), so a dialog still open from an earlier step is not printed
     * again.
     */
    private static Dialog dialog;

    // What Android gives an installed app before it starts: here, its signing certificate.
    public static ActivityController<UnityPlayerActivity> start() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Must run before the activity is built, since the package info is read from the mutable
        // shadow copy that the activity will query.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).signatures =
                new Signature[]{new Signature(CERTIFICATE)};
        // setup() takes the activity through create, start, post-create, resume and visible before
        // returning.
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    }

    // Plays one call as the engine (a method of the activity and its arguments) or the player (click).
    public static void play(UnityPlayerActivity activity, String call) throws Exception {
        // The limit of 2 keeps everything after the first space together. For example, "click Not
        // Now" gives "click" and "Not Now".
        String[] words = call.trim().split(" ", 2);
        if (words[0].equals("click")) {
            // Clicks every visible button whose text matches exactly, not just the first one. A
            // click with no open dialog would fail on the null latest dialog.
            for (Button button : buttons(ShadowDialog.getLatestDialog().getWindow().getDecorView())) {
                if (button.getText().toString().equals(words[1])) button.performClick();
            }
            return;
        }
        // Only the method name is matched. With overloads, whichever one getDeclaredMethods lists
        // first is used, and that order is not specified.
        for (Method method : UnityPlayerActivity.class.getDeclaredMethods()) {
            if (!method.getName().equals(words[0])) continue;
            Class<?>[] types = method.getParameterTypes();
            // The split limit equals the parameter count, so the last parameter gets the remaining
            // words, spaces included. For example, "ShowDialogStringsUI Out of ammo" gives a
            // single String parameter "Out of ammo". Fewer words than parameters leaves args too
            // short, and indexing it fails.
            String[] args = types.length == 0 ? new String[0] : words[1].split(" ", types.length);
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                // Only int and boolean parameters are converted. Every other parameter type
                // receives the raw word as a String.
                values[i] = types[i] == int.class ? Integer.valueOf(args[i])
                        : types[i] == boolean.class ? Boolean.valueOf(args[i]) : args[i];
            }
            // Lets private and package-private activity methods be played as well.
            method.setAccessible(true);
            method.invoke(activity, values);
            return;
        }
        throw new NoSuchMethodException(words[0]);
    }

    // Lets the activity finish what a call started: the remote list's thread, then the main looper.
    public static void settle() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Waits up to five seconds for each thread whose class name ends with "$setdata1". A
            // thread still running after that is left alone.
            if (thread.getClass().getName().endsWith("$setdata1")) thread.join(5000);
        }
        // Runs after the joins, so that tasks the fetch thread posted to the main looper are also
        // executed.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    private static List<Button> buttons(View view) {
        List<Button> found = new ArrayList<>();
        // Visibility is checked only on buttons. A hidden ViewGroup is still searched, so buttons
        // inside it can be returned.
        if (view instanceof Button && view.getVisibility() == View.VISIBLE) found.add((Button) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(buttons(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    private static void show(UnityPlayerActivity activity) {
        if (ShadowToast.shownToastCount() > toasts) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        toasts = ShadowToast.shownToastCount();
        Dialog latest = ShadowDialog.getLatestDialog();
        // Printed only when the latest dialog is new and still showing. A dialog dismissed within
        // the same step is skipped.
        if (latest != null && latest != dialog && latest.isShowing()) {
            ShadowAlertDialog alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            System.out.print("dialog: " + alert.getTitle() + " / " + alert.getMessage() + " / buttons:");
            for (Button button : buttons(latest.getWindow().getDecorView())) System.out.print(" [" + button.getText() + "]");
            System.out.println();
        }
        dialog = latest;
        // Drains the queue of started intents, so each start is printed once.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("started: " + intent.getAction() + " " + intent.getData() + " " + intent.getComponent());
        }
    }

    @Test
    public void run() throws Exception {
        // Sends the activity's Log output, such as the Ads, Unity and Games tags, to stdout along
        // with the printed lines.
        ShadowLog.stream = System.out;
        ActivityController<UnityPlayerActivity> controller = start();
        settle();
        show(controller.get());
        // An unset property gives one empty string, which the blank check skips, so the run only
        // starts and stops.
        for (String call : System.getProperty("calls", "").split(";")) {
            if (call.isBlank()) continue;
            System.out.println("> " + call.trim());
            play(controller.get(), call);
            settle();
            show(controller.get());
        }
        // Ends the lifecycle, so the player's pause and quit calls are logged at the end of the
        // run.
        controller.pause().stop().destroy();
    }
}
