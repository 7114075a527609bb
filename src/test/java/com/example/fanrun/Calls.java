/*
 * Runs one request against the shared RequestFactory and blocks the test until its callback fires.
 * A success returns the value, and an error becomes an AssertionError reading "code message". No
 * callback within 30 seconds fails the assertNotNull.
 */
package com.example.fanrun;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

/** Makes one RequestFactory call and idles the main looper until its callback has run. */
final class Calls {

    private Calls() {
    }

    static <T> T call(BiConsumer<RequestFactory, CallBack<T>> request) throws InterruptedException {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        request.accept(RequestFactory.getInstance(RuntimeEnvironment.getApplication()), new CallBack<T>(RuntimeEnvironment.getApplication()) {
            @Override
            public void success(T t) {
                result.set(t);
            }

            @Override
            public void error(int code, String message) {
                error.set(code + " " + message);
            }
        });
        // Robolectric holds main-thread tasks until the looper is idled, so each pass runs any
        // posted callback while the short sleep lets the network thread go on. A success carrying
        // null keeps the loop running until the deadline.
        long deadline = System.currentTimeMillis() + 30_000;
        while (result.get() == null && error.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        assertNotNull("no callback within 30 s", result.get());
        return result.get();
    }
}
