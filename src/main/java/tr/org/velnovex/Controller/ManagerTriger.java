package tr.org.velnovex.Controller;

import tr.org.velnovex.DataFile.FileData;

/**
 * Listede bir dosya öğesine tıklandığında çağrılır.
 * */
public interface ManagerTriger {
    /**
     * FileAdaptor passes the item at the clicked row's adapter position.
     */
    void startTriger(FileData fileData);
}
