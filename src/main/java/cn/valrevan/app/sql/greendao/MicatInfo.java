/*
 * Carries one MicatInfo record as ten mutable fields with getters and setters, and is the entity
 * that MicatInfoDao writes to and reads from the MICAT_INFO table. Its full constructor takes
 * arguments in the same order as the DAO's column ordinals 0 to 9. That ordering is how readEntity
 * builds an instance directly from a cursor row.
 */
package cn.valrevan.app.sql.greendao;

/**
 *<居民常用项目>
 */
public class MicatInfo {

    /**
     * docId maps to the DOC_ID primary key column, which is declared NOT NULL, so an instance with
     * a null docId cannot be saved.
     */
    private String docId;
    private String miItemName;
    private String specDesc;
    private String miItemCode;
    private String miItemLvlId;
    private String miItemLvlValue;
    private String manufName;
    /**
     * miCatTypeId is the only Integer field and is boxed so it can hold null. The DAO writes it
     * with bindLong and reads it with getInt, leaving it null when the column is NULL.
     */
    private Integer miCatTypeId;
    private String miChrgTypeId;
    private String miChrgTypeValue;

    public MicatInfo() {
    }

    public MicatInfo(String docId) {
        this.docId = docId;
    }

    /**
     * Changing this parameter order requires changing MicatInfoDao.readEntity too, since that
     * method passes cursor columns to this constructor by position.
     */
    public MicatInfo(String docId, String miItemName, String specDesc, String miItemCode,
                     String miItemLvlId, String miItemLvlValue, String manufName, Integer miCatTypeId,
                     String miChrgTypeId, String miChrgTypeValue) {
        this.docId = docId;
        this.miItemName = miItemName;
        this.specDesc = specDesc;
        this.miItemCode = miItemCode;
        this.miItemLvlId = miItemLvlId;
        this.miItemLvlValue = miItemLvlValue;
        this.manufName = manufName;
        this.miCatTypeId = miCatTypeId;
        this.miChrgTypeId = miChrgTypeId;
        this.miChrgTypeValue = miChrgTypeValue;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getMiItemName() {
        return miItemName;
    }

    public void setMiItemName(String miItemName) {
        this.miItemName = miItemName;
    }

    public String getSpecDesc() {
        return specDesc;
    }

    public void setSpecDesc(String specDesc) {
        this.specDesc = specDesc;
    }

    public String getMiItemCode() {
        return miItemCode;
    }

    public void setMiItemCode(String miItemCode) {
        this.miItemCode = miItemCode;
    }

    public String getMiItemLvlId() {
        return miItemLvlId;
    }

    public void setMiItemLvlId(String miItemLvlId) {
        this.miItemLvlId = miItemLvlId;
    }

    public String getMiItemLvlValue() {
        return miItemLvlValue;
    }

    public void setMiItemLvlValue(String miItemLvlValue) {
        this.miItemLvlValue = miItemLvlValue;
    }

    public String getManufName() {
        return manufName;
    }

    public void setManufName(String manufName) {
        this.manufName = manufName;
    }

    public Integer getMiCatTypeId() {
        return miCatTypeId;
    }

    public void setMiCatTypeId(Integer miCatTypeId) {
        this.miCatTypeId = miCatTypeId;
    }

    public String getMiChrgTypeId() {
        return miChrgTypeId;
    }

    public void setMiChrgTypeId(String miChrgTypeId) {
        this.miChrgTypeId = miChrgTypeId;
    }

    public String getMiChrgTypeValue() {
        return miChrgTypeValue;
    }

    public void setMiChrgTypeValue(String miChrgTypeValue) {
        this.miChrgTypeValue = miChrgTypeValue;
    }
}
