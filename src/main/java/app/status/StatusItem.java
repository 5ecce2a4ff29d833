/*
 * Holds one status as four strings: id, text, image or category, and favourite flag "0" or "1".
 */
package app.status;

public class StatusItem {
    public StatusItem(String statusID, String statusTitle, String statusImage, String statusFavorite) {
        id = statusID;
        title = statusTitle;
        imageUrl = statusImage;
        favStatus = statusFavorite;
    }
    public String id, title, imageUrl, favStatus;

}
