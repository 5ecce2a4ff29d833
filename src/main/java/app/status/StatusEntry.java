/*
 * Plain holder for one status: its id, title and image URL, as passed to the constructor.
 */
package app.status;

public class StatusEntry {

    public String id, title, imageUrl;

    public StatusEntry(String id, String title, String imageUrl) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;

    }

}
