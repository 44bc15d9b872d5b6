/*
 * Lists plain strings in a RecyclerView and passes the text of a clicked row's title to every
 * registered ManagerTrigerBejin. The array and the listener list are static and shared by all
 * instances, so a new adapter replaces the array that every existing holder reads on click.
 */
package tr.org.velnovex.Controller;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tr.org.velnovex.R;

public class FileAdaptorBejin extends RecyclerView.Adapter<FileAdaptorBejin.ContactViewHolder> {

    protected  static             List<ManagerTrigerBejin> listeners        = new ArrayList<ManagerTrigerBejin>();
    /**
     * Must be non-null before the RecyclerView asks for a count, since getItemCount reads its
     * length directly.
     */
    private   static String[] beforeList;

    public FileAdaptorBejin(String[] beforeList) {
        this.beforeList = beforeList;
    }
    @Override
    public int getItemCount() {
        return beforeList.length;
    }

    @Override
    public void onBindViewHolder(ContactViewHolder contactViewHolder, int i) {
        contactViewHolder.txt_title.setText(beforeList[i]);

    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.custom_listitem_before, viewGroup, false);
        return new ContactViewHolder(itemView);
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        protected TextView txt_title;

        public ContactViewHolder(View v) {
            super(v);
            txt_title = v.findViewById(R.id.title);

            txt_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The NO_POSITION check keeps a click during removal or pending layout from
                    // indexing the array with -1.
                    if(getAdapterPosition()!=RecyclerView.NO_POSITION) fire(beforeList[getAdapterPosition()]);
                }
            });

        }
    }

    /**
     * An exception from any listener ends the loop and clears every listener, including ones not
     * yet called.
     */
    private static void fire(String text){
        try {
            if (!listeners.isEmpty()) {
                for (ManagerTrigerBejin man : listeners)
                    man.startTrigerBejin(text);
            }
        }catch (Exception e){
            clearListener();
        }

    }

    /**
     * Returns false without adding when an equal listener is already registered; registration is
     * shared across all instances.
     */
    public boolean addListener(ManagerTrigerBejin listener ){
        if(!listeners.contains(listener)){
            return listeners.add(listener);
        }
        return false;
    }

    public boolean  removeListener(ManagerTrigerBejin listener){
        if(listeners.contains(listener)){
            return listeners.remove(listener);
        }
        return false;
    }

    public static void clearListener(){
        if(!listeners.isEmpty()){
            listeners.clear();
        }
    }

}
