package com.zaldavan.selfhealing;

import android.os.Looper;
import android.view.View;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

// Waits for the app's own threads (Utils.executeThread) and runs the main looper.
public class TestSupport {

    // A mapper on the stand-in server, built the way the app builds its own
    public static DynamoDBMapper mapper() {
        return new DynamoDBMapper(new AmazonDynamoDBClient(new CognitoCachingCredentialsProvider(RuntimeEnvironment.getApplication(), "pool", Regions.US_EAST_1)));
    }

    public static void drainBackground() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) Utils.getInstance().mScheduledExecutorService;
        waitFor(() -> pool == null || (pool.getActiveCount() == 0 && pool.getQueue().isEmpty()));
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
