/*
 * Holds one song found by a search: its title, link, details and artist, each written and read
 * through its own setter and getter. Nothing is checked or defaulted, so a field stays null until
 * it is set.
 */
package tr.org.velnovex.DataFile;

import tr.org.velnovex.BaseData;

/**
 * Arama sayfasında bulunan bir şarkı: başlık, bağlantı, süre ve sanatçı.
 */
public class FileData extends BaseData {

    private String fileTitle;
    private String fileUrl;
    /**
     * Details carry the duration text, such as 3:45 in the tests.
     */
    private String fileDetails;
    private String fileArtist;

    public String getFileTitle() {
        return fileTitle;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileDetails() {
        return fileDetails;
    }

    public void setFileDetails(String fileDetails) {
        this.fileDetails = fileDetails;
    }

    public String getFileArtist() {
        return fileArtist;
    }

    public void setFileArtist(String fileArtist) {
        this.fileArtist = fileArtist;
    }
}
