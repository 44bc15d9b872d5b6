/*
 * Screen that searches for the typed word and shows the songs found, plus a list of earlier words.
 * A click on search calls search, which records the word, rebuilds the earlier-words list and
 * hands the word to ReaderClass. The answer comes back later through asynUrlReaderReady. Clicking
 * a song row reaches startTriger, and clicking an earlier word reaches startTrigerBejin, which
 * searches again. The activity registers itself as listener on each new adaptor and reader, so
 * onCreate must have set up the views first.
 */
package tr.org.velnovex;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import tr.org.velnovex.Controller.AsynUrlReaderCallBack;
import tr.org.velnovex.Controller.FileAdaptor;
import tr.org.velnovex.Controller.FileAdaptorBejin;
import tr.org.velnovex.Controller.ManagerTriger;
import tr.org.velnovex.Controller.ManagerTrigerBejin;
import tr.org.velnovex.Controller.ReaderClass;
import tr.org.velnovex.DataFile.FileData;

/**
 * Aranan kelimeyi ReaderClass ile arar, bulunan şarkıları ve önceki kelimeleri listeler.
 */
public class MainActivity extends Activity implements AsynUrlReaderCallBack, ManagerTriger, ManagerTrigerBejin {

    private EditText word;
    private RecyclerView beforeView;
    private RecyclerView resultView;
    /**
     * Earlier words in the order they were first searched, each kept once; an empty word is kept
     * too.
     */
    private final List<String> beforeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        word = findViewById(R.id.word);
        beforeView = findViewById(R.id.before);
        beforeView.setLayoutManager(new LinearLayoutManager(this));
        resultView = findViewById(R.id.results);
        resultView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search(word.getText().toString());
            }
        });
    }

    private void search(String text) {
        if (!beforeList.contains(text)) {
            beforeList.add(text);
        }
        // A fresh adaptor over an array copy is built on every search, so a new word shows at
        // once.
        FileAdaptorBejin adaptorBejin = new FileAdaptorBejin(beforeList.toArray(new String[0]));
        adaptorBejin.addListener(this);
        beforeView.setAdapter(adaptorBejin);
        new ReaderClass(text).addListener(this);
    }

    @Override
    public void asynUrlReaderReady(List<FileData> fileList, CallBackEvent event, String error) {
        if (event == CallBackEvent.SUCCESS) {
            FileAdaptor adaptor = new FileAdaptor(fileList);
            adaptor.addListener(this);
            resultView.setAdapter(adaptor);
        } else {
            // On failure the previous results adapter stays in place and only the message is
            // shown.
            Toast.makeText(this, error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void startTriger(FileData fileData) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fileData.getFileUrl())));
    }

    @Override
    public void startTrigerBejin(String before) {
        word.setText(before);
        search(before);
    }
}
