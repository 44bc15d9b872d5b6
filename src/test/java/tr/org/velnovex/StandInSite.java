/*
 * Binds the search server to a free loopback port, points ReaderClass's static siteUrl at it, and
 * spins the main looper so asynchronous answers get delivered.
 */
package tr.org.velnovex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import tr.org.velnovex.Controller.ReaderClass;
import tr.org.velnovex.stubs.SearchSite;

/** Starts the stand-in site on a free loopback port and waits for ReaderClass's answers. */
public class StandInSite {

    public static HttpServer start() throws IOException {
        HttpServer site = SearchSite.start(0);
        // Port 0 lets the system choose, so the bound port is read back from the server.
        ReaderClass.siteUrl = "http://127.0.0.1:" + site.getAddress().getPort();
        return site;
    }

    /** AsyncHttpClient answers on the main looper: idles it until done, ten seconds at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Returns silently when time runs out; callers assert afterwards, so a timeout shows up as
        // a failed assertion.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
