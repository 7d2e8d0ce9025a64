/*
 * Holds one row's title, date, image and row type, like Singlerows but with the image field named
 * image.
 */
package deep.news.epaperlokmat;

public class Singlerow {
    String title;
    String date;
    String image;
    int type;

    Singlerow(String title,String date, String image, int type) {
        this.title = title;
        this.date = date;
        this.image = image;
        this.type=type;
    }
}
