package com.lorvilio.virtualenglishteacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.android.vending.billing.BillingService;
import com.lorvilio.virtualenglishteacher.be.DatabaseHelper;
import com.parse.ParseTestReset;

import org.json.JSONObject;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Base of the Robolectric tests: the host's part (billing service binding, the Parse server on this
 * machine), waiting for asynchronous results on the main looper, and resetting the statics that
 * outlive one test's Application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BackStackShadowActivity.class)
public abstract class AppTestCase {

    public static final String SERVER = "http://127.0.0.1:1337/parse/";

    @After
    public void resetStatics() throws Exception {
        ParseTestReset.reset();
        Field field = DatabaseHelper.class.getDeclaredField("databaseHelper");
        field.setAccessible(true);
        field.set(null, null);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Registers the stand-in billing service for the billing bind intent, as the device would. */
    public static void registerBillingService() {
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", BillingService.class.getName()),
                new BillingService().onBind(null));
    }

    /** Runs the main looper, its clock moving with real time, until the condition holds. */
    public static void waitFor(BooleanSupplier condition, long timeoutMillis) {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in " + timeoutMillis + " ms");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Calls the Parse server's REST interface with the master key. */
    public static JSONObject rest(String method, String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(SERVER + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("X-Parse-Application-Id", "YOUR_PARSE_APPLICATION_ID");
        connection.setRequestProperty("X-Parse-Master-Key", System.getProperty("parse.masterKey", "localMasterKey"));
        connection.setRequestProperty("Content-Type", "application/json");
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
