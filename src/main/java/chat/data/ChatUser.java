package chat.data;

/**
 * One row of the "users" table: a peer this device has chatted with, with the last message and
 * its time, and how many of that peer's messages are still unread.
 */
public class ChatUser {
    public String uuid;
    public String name;
    public String gender;
    public String country;
    public String time;
    public String message;
    /**
     * Not set by the constructor; stays 0 until the caller fills it.
     */
    public int unreadCount;

    public ChatUser(String uuid, String name, String gender, String country, String time, String message) {
        this.uuid = uuid;
        this.name = name;
        this.gender = gender;
        this.country = country;
        this.time = time;
        this.message = message;
    }
}
