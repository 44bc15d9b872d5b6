package tr.org.velnovex.Controller;

/**
 * Listede bir metin öğesine tıklandığında çağrılır.
 * */
public interface ManagerTrigerBejin {
    /**
     * Receives the clicked row's string from FileAdaptorBejin's shared array.
     */
    void startTrigerBejin(String before);
}
