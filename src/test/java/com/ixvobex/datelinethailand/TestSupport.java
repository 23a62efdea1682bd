/*
 * Starts a LineIdServer on the port and subdomain named in the app's string resources, with the
 * block token and password the app sends. Also offers a JUnit rule that runs the server around
 * each test, a polling wait that drives the main looper, and a depth-first view search.
 */
package com.ixvobex.datelinethailand;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.LineIdServer;

/** Starts the server replacement where the app's resources point, and waits for background work. */
final class TestSupport {
    /**
     * Passed to the server as a word that makes a share fail.
     */
    static final String BLOCKED_WORD = "xxx";

    static LineIdServer startServer() throws Exception {
        // Uses the app's own block password, so blocks succeed; tests pass another one to check
        // the refusal.
        return startServer(RuntimeEnvironment.getApplication().getString(R.string.SERVER_BLOCK_PASSWORD));
    }

    static LineIdServer startServer(String blockPassword) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String host = context.getString(R.string.app_default_server_hostname);
        // The port is the text after the first colon of the default host name, so "host:8443"
        // gives 8443. With no colon, indexOf gives -1 and the whole string is parsed.
        LineIdServer server = new LineIdServer(Integer.parseInt(host.substring(host.indexOf(':') + 1)),
                context.getString(R.string.app_default_server_subdomain), "target/stub-server.p12",
                "changeit", Map.of("guest", "YOUR_DEFAULT_PASSWORD"),
                context.getString(R.string.SERVER_BLOCK_TOKEN), blockPassword, Arrays.asList(BLOCKED_WORD));
        server.start();
        return server;
    }

    /** Runs the server replacement around each test. */
    static class ServerRule extends ExternalResource {
        /**
         * Not final, so a test may stop it and put a new server in its place; after() then stops
         * the new one.
         */
        LineIdServer server;

        @Override
        protected void before() throws Exception {
            server = startServer();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /** Runs the main looper until done holds, for ten seconds at most. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 20 ms, about ten seconds. Each round first sleeps so worker
        // threads can post, then runs whatever reached the main looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition is still false after the last round.
        assertTrue(done.getAsBoolean());
    }

    /** The first view of the given type under root, depth first. */
    static <T extends View> T find(View root, Class<T> type) {
        // The root is checked before its children, so a matching root is returned at once; null
        // comes back when nothing matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
