/*
 * Searches a music site for a word and turns the result page into FileData items. The constructor
 * sends the GET request at once; when the response arrives, Jsoup parses the page, and the list,
 * an event and a message go to every callback in a static list shared by all instances. Callers
 * must register a listener before the response arrives, and a listener registered through any
 * instance receives every instance's results.
 */
package tr.org.velnovex.Controller;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import tr.org.velnovex.DataFile.FileData;

public class ReaderClass{

    AsyncHttpClient client = new AsyncHttpClient();
    protected static List<AsynUrlReaderCallBack> listeners = new ArrayList<AsynUrlReaderCallBack>();
    /**
     * The music site's address; a run or a test points it at another server.
     */
    public static String siteUrl = "http://mp3pn.info";


    public ReaderClass(String word) {

        // Retries a failed request up to 20 times, sleeping 100 ms between attempts.
        client.setMaxRetriesAndTimeout(20, 100);

        client.setMaxConnections(10);

        client.setUserAgent("Chrome/41.0.2228.0");
        client.get( siteUrl+"/search/s/f/"+word+"/" , new AsyncHttpResponseHandler() {


            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] response) {
                List<FileData> list = new ArrayList<>();
                // Decodes the body with the platform default charset.
                String result =new String(response);
                Log.w("Search RESULT!!!",result);
                Document document = Jsoup.parse(result);
                Log.w("WEBPAGE",document.toString());

                // The four selections are matched by index, so item i takes the i-th title, time
                // and artist; each must have at least as many elements as download_list, or get(i)
                // throws.
                Elements download_list  = document.select("li[data-sound-url]");
                Elements artist         = document.select("i.cplayer-data-sound-author");
                Elements title          = document.select("b.cplayer-data-sound-title");
                Elements time           = document.select("em.cplayer-data-sound-time");


                // her sonuç öğesi için başlık, bağlantı, süre ve sanatçı aynı sıradaki elemanlardan alınır
                for(int i=0,count = download_list.size();i<count;i++){
                    FileData fileData = new FileData();
                    fileData.setFileTitle(title.get(i).text());
                    fileData.setFileUrl(download_list.get(i).attr("data-sound-url"));
                    fileData.setFileDetails(time.get(i).text());
                    fileData.setFileArtist(artist.get(i).text());

                    list.add(fileData);
                }

                // A page with no items still gives ERROR, but with an empty list, while onFailure
                // passes null, so listeners must handle both.
                if(list.size()>0){
                    fire(list, AsynUrlReaderCallBack.CallBackEvent.SUCCESS,"OK");
                }else{
                    fire(list, AsynUrlReaderCallBack.CallBackEvent.ERROR,"Sonuç Bulunamadı. Lütfen başka kelimelerle arayınız.");
                }

            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] errorResponse, Throwable e) {
                // Failures pass a null list and ERROR. A 404 reuses the no-results message, and any
                // other status reports a connection problem.
                if(statusCode==404){
                    fire(null,AsynUrlReaderCallBack.CallBackEvent.ERROR,"Sonuç Bulunamadı. Lütfen başka kelimelerle arayınız.");
                }else{
                    fire(null,AsynUrlReaderCallBack.CallBackEvent.ERROR,"Hata Meydana Geldi. Lütfen İnternet Erişiminizi Kontrol Ediniz.");
                }

            }
        });

    }

    /**
     * An exception thrown by any listener stops delivery and clears the shared list for every
     * instance.
     */
    private void fire(List<FileData> fileList,AsynUrlReaderCallBack.CallBackEvent event, String error){
        try {
            if (!listeners.isEmpty()) {
                for (AsynUrlReaderCallBack man : listeners)
                    man.asynUrlReaderReady(fileList, event, error);
            }
        }catch (Exception e){
            clearListener();
        }

    }

    public boolean addListener(AsynUrlReaderCallBack listener ){
        if(!listeners.contains(listener)){
            return listeners.add(listener);
        }
        return false;
    }


    public boolean  removeListener(AsynUrlReaderCallBack listener){
        if(listeners.contains(listener)){
            return listeners.remove(listener);
        }
        return false;
    }


    /**
     * Although it is an instance method, it empties the static list and so removes listeners added
     * through any instance.
     */
    public void clearListener(){
        if(!listeners.isEmpty()){
            listeners.clear();
        }
    }

}
