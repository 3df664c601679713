package alsavo.com.decoratemaster.bean;

/**
 * EventBus message carrying an id (the chosen city's id for the shop info screen).
 */
public class MessageEvent {

    private final String id;

    public MessageEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
