/*
 * Plain data holder for one row of the DB_MESSAGE table. Its seven fields are filled either
 * through the all-fields constructor or through the no-argument constructor followed by setters.
 */
package cn.valrevan.app.sql.greendao;

/**
 * Entity for table "DB_MESSAGE".
 */
public class DbMessage {

    /**
     * Boxed Long rather than a primitive long, so the id can hold null. Every other field is a
     * String and can also be null.
     */
    private Long id;
    private String tm_msg_id;
    private String miId;
    private String title;
    private String content;
    /**
     * Kept as a String, as is send_time. Nothing in this class checks their format or restricts
     * their values.
     */
    private String read_flag;
    private String send_time;

    public DbMessage() {
    }

    /**
     * Arguments follow the field order and are stored as given, with no checks, so nulls pass
     * straight through.
     */
    public DbMessage(Long id, String tm_msg_id, String miId, String title, String content,
                     String read_flag, String send_time) {
        this.id = id;
        this.tm_msg_id = tm_msg_id;
        this.miId = miId;
        this.title = title;
        this.content = content;
        this.read_flag = read_flag;
        this.send_time = send_time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTm_msg_id() {
        return tm_msg_id;
    }

    public void setTm_msg_id(String tm_msg_id) {
        this.tm_msg_id = tm_msg_id;
    }

    public String getMiId() {
        return miId;
    }

    public void setMiId(String miId) {
        this.miId = miId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRead_flag() {
        return read_flag;
    }

    public void setRead_flag(String read_flag) {
        this.read_flag = read_flag;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }
}
