/*
 * Starts the app as the launcher would, inside Robolectric, and prints the text of its first
 * screen. start resolves the package's MAIN/LAUNCHER activity, runs it through its full setup
 * lifecycle, lets background work finish, and lays out the window. print then walks the view tree.
 */
package com.zaldavan.selfhealing;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The app's start (not part of the test suite): launches the launcher activity as Android does and prints the home screen.
@RunWith(RobolectricTestRunner.class)
public class HomeStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity that answers the launcher intent; if there were none, get(0)
        // would throw.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();
        // Background threads, such as the first download, must finish before the tree is printed.
        TestSupport.drainBackground();
        View root = activity.getWindow().getDecorView();
        TestSupport.layout(root);
        System.out.println("=== " + activity.getClass().getSimpleName() + " ===");
        print(root);
    }

    private static void print(View view) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only views with text are printed, depth first and in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
