/*
 * Plain data holder for one row of the DB_SS_INFO table. It has six String fields, set through
 * either the all-fields constructor or the setters.
 */
package cn.valrevan.app.sql.greendao;

/**
 * Entity for table "DB_SS_INFO".
 */
public class DbSsInfo {

    /**
     * No separate numeric id exists; infoId is the first constructor argument and comes first in
     * the field order.
     */
    private String infoId;
    private String infoTitle;
    /**
     * Three separate image id slots. The class itself puts no rule on which slots are filled or
     * how dispType relates to them.
     */
    private String imgId1;
    private String imgId2;
    private String imgId3;
    private String dispType;

    public DbSsInfo() {
    }

    /**
     * Parameters follow the field order, and each value is stored as given without checks.
     */
    public DbSsInfo(String infoId, String infoTitle, String imgId1, String imgId2, String imgId3,
                    String dispType) {
        this.infoId = infoId;
        this.infoTitle = infoTitle;
        this.imgId1 = imgId1;
        this.imgId2 = imgId2;
        this.imgId3 = imgId3;
        this.dispType = dispType;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public String getImgId1() {
        return imgId1;
    }

    public void setImgId1(String imgId1) {
        this.imgId1 = imgId1;
    }

    public String getImgId2() {
        return imgId2;
    }

    public void setImgId2(String imgId2) {
        this.imgId2 = imgId2;
    }

    public String getImgId3() {
        return imgId3;
    }

    public void setImgId3(String imgId3) {
        this.imgId3 = imgId3;
    }

    public String getDispType() {
        return dispType;
    }

    public void setDispType(String dispType) {
        this.dispType = dispType;
    }
}
