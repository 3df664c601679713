/*
 * Describes one home-screen entry with a name, two int values back and left_img, a state flag and
 * a public count.
 */
package alsavo.com.decoratemaster.bean;

/**
 * 首页流程
 */

public class HomeBean {
    private String name;
    private int back;
    private int left_img;
    private boolean state;
    /**
     * count is public with no accessor, so callers read and write it directly; it starts at 0.
     */
    public int count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBack() {
        return back;
    }

    public void setBack(int back) {
        this.back = back;
    }

    public int getLeft_img() {
        return left_img;
    }

    public void setLeft_img(int left_img) {
        this.left_img = left_img;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
