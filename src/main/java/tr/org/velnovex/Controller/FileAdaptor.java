/*
 * Shows FileData items in a RecyclerView, one row each, with a title and a subtitle built from
 * details and artist. A click on a row's thumbnail, title or subtitle looks up the item at that
 * row's position and passes it to every registered ManagerTriger. The item list and the listener
 * list are both static, so all adapter instances and holders share them, and constructing a new
 * adapter replaces the list that every holder reads.
 */
package tr.org.velnovex.Controller;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tr.org.velnovex.DataFile.FileData;
import tr.org.velnovex.R;

public class FileAdaptor extends RecyclerView.Adapter<FileAdaptor.ContactViewHolder> {

    /**
     * The last list passed to any constructor is the one used for counting, binding and clicks,
     * and it must not be null.
     */
    private static List<FileData> fileList;
    protected        static List<ManagerTriger> listeners = new ArrayList<ManagerTriger>();

    public FileAdaptor(List<FileData> fileList) {
        this.fileList = fileList;
    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder contactViewHolder, int i) {
        FileData fileData = fileList.get(i);
        contactViewHolder.txt_title.setText(fileData.getFileTitle());
        // The subtitle is details, four spaces, then artist; details "3:45" and artist "X" give
        // "3:45    X".
        contactViewHolder.txt_sub_title.setText(fileData.getFileDetails()+"    "+fileData.getFileArtist());
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.custom_listitem, viewGroup, false);
        return new ContactViewHolder(itemView);
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        protected TextView txt_title;
        protected TextView txt_sub_title;
        protected ImageView thumbnail;

        public ContactViewHolder(View v) {
            super(v);
            txt_title = v.findViewById(R.id.title);
            txt_sub_title = v.findViewById(R.id.rating);
            thumbnail = v.findViewById(R.id.thumbnail);

            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The NO_POSITION check skips clicks while the holder has no position, such as
                    // during removal, so fileList.get is never called with -1.
                    if(getAdapterPosition()!=RecyclerView.NO_POSITION) fire(fileList.get(getAdapterPosition()));
                }
            });

            txt_sub_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(getAdapterPosition()!=RecyclerView.NO_POSITION) fire(fileList.get(getAdapterPosition()));
                }
            });

            txt_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(getAdapterPosition()!=RecyclerView.NO_POSITION) fire(fileList.get(getAdapterPosition()));
                }
            });

        }
    }

    /**
     * Listeners run in registration order; an exception from any of them ends the loop and empties
     * the shared list, so later listeners miss this click and all must register again.
     */
    private static void fire(FileData fileData){
        try {
            if (!listeners.isEmpty()) {
                for (ManagerTriger man : listeners)
                    man.startTriger(fileData);
            }
        }catch (Exception e){
            clearListener();
        }

    }

    /**
     * Returns true only if no equal listener was already present; the list is static, so the
     * listener hears clicks from every adapter instance.
     */
    public boolean addListener(ManagerTriger listener ){
        if(!listeners.contains(listener)){
            return listeners.add(listener);
        }
        return false;
    }

    public boolean  removeListener(ManagerTriger listener){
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
