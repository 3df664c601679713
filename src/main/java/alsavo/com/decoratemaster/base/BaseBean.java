package alsavo.com.decoratemaster.base;

/**
 * One selectable row: a name, whether it is ticked, and whether it is greyed out (hui).
 */
public class BaseBean {

    private String name;
    private boolean isTrue;
    private boolean hui;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isTrue() {
        return isTrue;
    }

    public void setTrue(boolean isTrue) {
        this.isTrue = isTrue;
    }

    public boolean isHui() {
        return hui;
    }

    public void setHui(boolean hui) {
        this.hui = hui;
    }
}
