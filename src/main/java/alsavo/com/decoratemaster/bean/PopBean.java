package alsavo.com.decoratemaster.bean;

/**
 * One entry of a pop-up filter list: the id that is sent and the title that is shown.
 */
public class PopBean {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
