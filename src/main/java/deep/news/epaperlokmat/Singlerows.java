/*
 * One list row built by PhotoAdapter from parallel arrays; type selects the ad layout or the
 * content layout.
 */
package deep.news.epaperlokmat;

class Singlerows {
    String title;
    String date;
    String img;
    int type;

    Singlerows(String title,String date, String img,int type) {
        this.title = title;
        this.date = date;
        this.img = img;
        this.type=type;
    }
}
