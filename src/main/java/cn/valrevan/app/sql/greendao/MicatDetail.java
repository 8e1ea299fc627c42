/*
 * Holds twelve String fields of one item record in a plain mutable object, with a getter and a
 * setter for each field. It offers three constructors: one with no arguments, one taking only
 * docId, and one taking every field. No method validates its input, so any field may be null, and
 * nothing in the class touches the database.
 */
package cn.valrevan.app.sql.greendao;

/**
 * 居民常用药数据
 */
public class MicatDetail {

    /**
     * docId is the one field the single-argument constructor fills; every other field starts out
     * null there.
     */
    private String docId;
    private String miItemName;
    private String prodName;
    private String enName;
    /**
     * Paired id and value fields, such as drugTypeId with drugTypeValue or miItemLvlId with
     * miItemLvlValue, are independent Strings; setting one never updates the other.
     */
    private String drugTypeValue;
    private String drugTypeId;
    private String specDesc;
    private String drugForm;
    private String miItemCode;
    private String manufName;
    private String miItemLvlId;
    private String miItemLvlValue;

    /**
     * Leaves all twelve fields null. Because the fields are private, the setters are the only way
     * to fill them afterwards.
     */
    public MicatDetail() {
    }

    public MicatDetail(String docId) {
        this.docId = docId;
    }

    /**
     * All twelve parameters are Strings, so the compiler cannot catch two arguments passed in
     * swapped order. Callers must follow this exact sequence, from docId through miItemLvlValue.
     */
    public MicatDetail(String docId, String miItemName, String prodName, String enName,
                       String drugTypeValue, String drugTypeId, String specDesc, String drugForm,
                       String miItemCode, String manufName, String miItemLvlId, String miItemLvlValue) {
        this.docId = docId;
        this.miItemName = miItemName;
        this.prodName = prodName;
        this.enName = enName;
        this.drugTypeValue = drugTypeValue;
        this.drugTypeId = drugTypeId;
        this.specDesc = specDesc;
        this.drugForm = drugForm;
        this.miItemCode = miItemCode;
        this.manufName = manufName;
        this.miItemLvlId = miItemLvlId;
        this.miItemLvlValue = miItemLvlValue;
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

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getDrugTypeValue() {
        return drugTypeValue;
    }

    public void setDrugTypeValue(String drugTypeValue) {
        this.drugTypeValue = drugTypeValue;
    }

    public String getDrugTypeId() {
        return drugTypeId;
    }

    public void setDrugTypeId(String drugTypeId) {
        this.drugTypeId = drugTypeId;
    }

    public String getSpecDesc() {
        return specDesc;
    }

    public void setSpecDesc(String specDesc) {
        this.specDesc = specDesc;
    }

    public String getDrugForm() {
        return drugForm;
    }

    public void setDrugForm(String drugForm) {
        this.drugForm = drugForm;
    }

    public String getMiItemCode() {
        return miItemCode;
    }

    public void setMiItemCode(String miItemCode) {
        this.miItemCode = miItemCode;
    }

    public String getManufName() {
        return manufName;
    }

    public void setManufName(String manufName) {
        this.manufName = manufName;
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

}
