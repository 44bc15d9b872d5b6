/*
 * Stand-in for the music site's search page, which can't be reached here: a small HTTP server on
 * loopback. GET /search/s/f/<word>/ lists the songs of stubs/catalogue.tsv (title, artist,
 * duration, song URL) whose title or artist holds the word, ignoring case, in the markup that
 * ReaderClass reads. No hit gives a page with no items, an empty word 404.
 * Run from the project's root: java stubs/tr/org/velnovex/stubs/SearchSite.java PORT
 */
package tr.org.velnovex.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Locale;

public class SearchSite {

    public static HttpServer start(int port) throws IOException {
        List<String> songs = Files.readAllLines(Paths.get("stubs", "catalogue.tsv"), StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/search/s/f/", exchange -> {
            String word = exchange.getRequestURI().getPath().substring("/search/s/f/".length())
                    .replace("/", "").toLowerCase(Locale.ROOT);
            StringBuilder page = new StringBuilder("<html><body><ul>");
            for (String line : songs) {
                String[] song = line.split("\t");
                if ((song[0] + "\t" + song[1]).toLowerCase(Locale.ROOT).contains(word)) {
                    page.append("<li data-sound-url=\"").append(song[3])
                            .append("\"><b class=\"cplayer-data-sound-title\">").append(song[0])
                            .append("</b><i class=\"cplayer-data-sound-author\">").append(song[1])
                            .append("</i><em class=\"cplayer-data-sound-time\">").append(song[2]).append("</em></li>");
                }
            }
            byte[] body = page.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
            exchange.sendResponseHeaders(word.isEmpty() ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }
}
