/*
 * Checks ReaderClass against the StandInSite server under Robolectric: a search with hits, one
 * with none, an empty word, an unreachable port, and the rules for adding and removing listeners.
 * Each search registers a recorder, idles the main looper until an answer arrives and expects
 * exactly one callback, so a repeated or missing call fails.
 */
package tr.org.velnovex.Controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tr.org.velnovex.Controller.AsynUrlReaderCallBack.CallBackEvent.ERROR;
import static tr.org.velnovex.Controller.AsynUrlReaderCallBack.CallBackEvent.SUCCESS;

import android.os.SystemClock;

import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tr.org.velnovex.DataFile.FileData;
import tr.org.velnovex.StandInSite;

@RunWith(RobolectricTestRunner.class)
public class ReaderClassTest {

    /**
     * The same message comes for no hits and for an empty word, which the server answers with 404.
     */
    private static final String NO_RESULT = "Sonuç Bulunamadı. Lütfen başka kelimelerle arayınız.";

    private HttpServer site;
    private final List<Object[]> answers = new ArrayList<>();
    private final AsynUrlReaderCallBack recorder = (fileList, event, error) -> answers.add(new Object[]{fileList, event, error});

    @Before
    public void setUp() throws Exception {
        // Listeners are static on ReaderClass, so any left by another test would otherwise receive
        // these answers.
        ReaderClass.listeners.clear();
        site = StandInSite.start();
    }

    @After
    public void tearDown() {
        site.stop(0);
    }

    private Object[] search(String word) throws InterruptedException {
        answers.clear();
        new ReaderClass(word).addListener(recorder);
        StandInSite.await(() -> !answers.isEmpty());
        assertEquals(1, answers.size());
        return answers.get(0);
    }

    @Test
    public void hitsComeAsSuccessWithEverySong() throws Exception {
        Object[] answer = search("deniz");
        assertEquals(SUCCESS, answer[1]);
        assertEquals("OK", answer[2]);
        List<String> songs = new ArrayList<>();
        for (FileData song : (List<FileData>) answer[0]) {
            songs.add(song.getFileTitle() + "|" + song.getFileUrl() + "|" + song.getFileDetails() + "|" + song.getFileArtist());
        }
        // Songs come in page order, each as title, link, duration and artist joined by bars; both
        // hits match the word through their artist.
        assertEquals("[Yağmur Sonrası|http://songs.example/yagmur-sonrasi.mp3|3:45|Deniz Aydın, "
                + "Gece Yolu|http://songs.example/gece-yolu.mp3|5:01|Deniz Aydın]", songs.toString());
    }

    @Test
    public void noHitsAndFailuresComeAsError() throws Exception {
        // No hit yields an empty list, while the empty word's 404 yields a null list, both as
        // ERROR.
        assertArrayEquals(new Object[]{new ArrayList<>(), ERROR, NO_RESULT}, search("zzz"));
        assertArrayEquals(new Object[]{null, ERROR, NO_RESULT}, search(""));
        // Closing the socket frees its port again, so nothing listens there and the connection
        // fails.
        try (ServerSocket free = new ServerSocket(0)) {
            ReaderClass.siteUrl = "http://127.0.0.1:" + free.getLocalPort();
        }
        long asked = SystemClock.uptimeMillis();
        assertArrayEquals(new Object[]{null, ERROR, "Hata Meydana Geldi. Lütfen İnternet Erişiminizi Kontrol Ediniz."},
                search("deniz"));
        // AsyncHttpClient sleeps between retries, inside and around each try, on Robolectric's clock:
        // the failure is reported within a minute of it.
        assertTrue(SystemClock.uptimeMillis() - asked < 60000);
    }

    @Test
    public void listenerRules() throws Exception {
        ReaderClass reader = new ReaderClass("deniz");
        // Removing an absent listener gives false, adding gives true once and false for a
        // duplicate, and removing a present one gives true.
        assertFalse(reader.removeListener(recorder));
        assertTrue(reader.addListener(recorder));
        assertFalse(reader.addListener(recorder));
        assertTrue(reader.removeListener(recorder));

        // A listener that throws must not keep the list alive: the test waits for the static list
        // to empty and checks that the recorder added after it got nothing.
        reader.addListener((fileList, event, error) -> {
            throw new IllegalStateException();
        });
        reader.addListener(recorder);
        StandInSite.await(() -> ReaderClass.listeners.isEmpty());
        assertTrue(ReaderClass.listeners.isEmpty());
        assertTrue(answers.isEmpty());
    }
}
