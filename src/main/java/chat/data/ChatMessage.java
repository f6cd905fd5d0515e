/*
 * Plain holder for one stored chat row; isRead starts at zero.
 */
package chat.data;

public class ChatMessage {
    public String type;
    public String message;
    public int isRead = 0;
    public String time;
}
