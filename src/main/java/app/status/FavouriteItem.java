/*
 * Holds one list item's title and image URL; of the constructor's four arguments, only those two
 * are kept.
 */
package app.status;

public class FavouriteItem {
    public  String title, imageUrl;

    public FavouriteItem(String id, String htitle,String himageUrl,String hstatusid) {
        this.title=htitle;
        this.imageUrl=himageUrl;
    }
}
