/*
 * Drives MainActivity end to end against the StandInSite server: search for a word, check the
 * rows, open a song, search with no hits, then pick the first earlier word to search again. Each
 * step waits on the main looper for the asynchronous answer before asserting.
 */
package tr.org.velnovex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tr.org.velnovex.Controller.FileAdaptor;
import tr.org.velnovex.Controller.FileAdaptorBejin;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void searchesListsOpensAndSearchesAgain() throws Exception {
        // Adaptor listeners are static, so leftovers from other tests are removed before the
        // activity adds its own.
        FileAdaptor.clearListener();
        FileAdaptorBejin.clearListener();
        HttpServer site = StandInSite.start();
        try {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            RecyclerView results = activity.findViewById(R.id.results);
            ((EditText) activity.findViewById(R.id.word)).setText("deniz");
            activity.findViewById(R.id.search).performClick();
            StandInSite.await(() -> results.getAdapter() != null);
            assertEquals(2, results.getChildCount());
            assertEquals("Yağmur Sonrası", text(results.getChildAt(0), R.id.title));
            // The second text view shows the duration, four spaces, then the artist.
            assertEquals("3:45    Deniz Aydın", text(results.getChildAt(0), R.id.rating));
            assertEquals("Gece Yolu", text(results.getChildAt(1), R.id.title));
            assertEquals("5:01    Deniz Aydın", text(results.getChildAt(1), R.id.rating));

            results.getChildAt(1).findViewById(R.id.title).performClick();
            // Robolectric records the started intent instead of opening it, so the song link can
            // be read back.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals("http://songs.example/gece-yolu.mp3", opened.getDataString());

            ((EditText) activity.findViewById(R.id.word)).setText("zzz");
            activity.findViewById(R.id.search).performClick();
            StandInSite.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Sonuç Bulunamadı. Lütfen başka kelimelerle arayınız.", ShadowToast.getTextOfLatestToast());

            RecyclerView before = activity.findViewById(R.id.before);
            // Two earlier words, deniz then zzz, in the order they were first searched.
            assertEquals(2, before.getChildCount());
            // The no-hit search kept the old adapter, so seeing a different one proves the
            // repeated search answered.
            RecyclerView.Adapter<?> shown = results.getAdapter();
            before.getChildAt(0).performClick();
            StandInSite.await(() -> results.getAdapter() != shown);
            // Clicking the earlier word also put it back in the input field.
            assertEquals("deniz", ((EditText) activity.findViewById(R.id.word)).getText().toString());
            assertEquals(2, results.getChildCount());
            assertEquals("Yağmur Sonrası", text(results.getChildAt(0), R.id.title));
        } finally {
            site.stop(0);
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
