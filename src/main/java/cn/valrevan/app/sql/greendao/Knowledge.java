/*
 * Plain data holder for one row of the KNOWLEDGE table. It has five String fields set through the
 * constructor or the setters.
 */
package cn.valrevan.app.sql.greendao;

/**
 * Entity for table "KNOWLEDGE".
 */
public class Knowledge {

    private String title;
    /**
     * Held as a plain String; no date parsing or format check happens here.
     */
    private String date;
    private String docSsId;
    /**
     * labels and docLableId are two separate strings, and the class does not link them to each
     * other.
     */
    private String labels;
    private String docLableId;

    public Knowledge() {
    }

    /**
     * Argument order is title, date, docSsId, labels, docLableId, so callers must pass them in
     * exactly this order.
     */
    public Knowledge(String title, String date, String docSsId, String labels, String docLableId) {
        this.title = title;
        this.date = date;
        this.docSsId = docSsId;
        this.labels = labels;
        this.docLableId = docLableId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDocSsId() {
        return docSsId;
    }

    public void setDocSsId(String docSsId) {
        this.docSsId = docSsId;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getDocLableId() {
        return docLableId;
    }

    public void setDocLableId(String docLableId) {
        this.docLableId = docLableId;
    }
}
