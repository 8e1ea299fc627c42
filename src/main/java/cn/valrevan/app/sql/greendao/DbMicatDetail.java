/*
 * Holds one catalogue item's details (names, classification, specification, manufacturer, price)
 * as nineteen String fields, each with a plain getter and setter that does no checking, so any
 * value, including null, is stored as given. An object can be built empty, from docId alone, or
 * with every field at once.
 */
package cn.valrevan.app.sql.greendao;

public class DbMicatDetail {
	/**
	 * This is the only field the one-argument constructor fills; the rest stay null until set.
	 */
	private String docId;//DOC_ID
	private String miItemName;//MI_ITEM_NAME
	private String prodName;//PROD_NAME 中文商品名
	private String enName;//EN_NAME 英文商品名
	private String drugTypeValue;//DRUG_TYPE_VALUE  药品分类描述
	private String drugTypeId;//DRUG_TYPE_ID   药品分类ID
	private String specDesc;//SPEC_DESC  规格描述
	private String drugForm;//DOSE_FORM    剂型
	private String miItemCode;//MI_ITEM_CODE
	private String manufName;//MANUF_NAME    生产厂家
	/**
	 * The drugType, miItemLvl, speDiagFlag and miChrgType values are kept as separate id and
	 * description fields that are never cross-checked, so setting one side of a pair can leave it
	 * out of step with the other.
	 */
	private String miItemLvlId;//MI_ITEM_LVL_ID   非甲乙标志ID
	private String miItemLvlValue;//MI_ITEM_LVL_VALUE   非甲乙标志
	private String unit;//UNIT
	private String speDiagFlag;//SPE_DIAG_FLAG
	private String speDiagFlagValue;//SPE_DIAG_FLAG_VALUE
	private String miChrgTypeId;//MI_CHRG_TYPE_ID 医保费别ID
	private String miChrgTypeValue;//MI_CHRG_TYPE_VALUE 医保费别描述
	private String remark;//REMARK
	/**
	 * The price is held as text, so arithmetic or comparison needs parsing first; string order
	 * differs from numeric order, for example "9.5" sorts after "10.0".
	 */
	private String price_max;//TRADE_MAX_PRICE  最高零售价

	/**
	 * Leaves every field null; callers fill the object through the setters.
	 */
	public DbMicatDetail() {
	}

	/**
	 * Fills only docId and leaves the other eighteen fields null.
	 */
	public DbMicatDetail(String docId) {
		this.docId = docId;
	}

    /**
     * Arguments follow the field declaration order. Since all nineteen are String, swapping two of
     * them still compiles and silently stores values in the wrong fields.
     */
    public DbMicatDetail(String docId, String miItemName, String prodName,
            String enName, String drugTypeValue, String drugTypeId,
            String specDesc, String drugForm, String miItemCode,
            String manufName, String miItemLvlId, String miItemLvlValue,
            String unit, String speDiagFlag, String speDiagFlagValue,
            String miChrgTypeId, String miChrgTypeValue, String remark,
            String price_max) {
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
        this.unit = unit;
        this.speDiagFlag = speDiagFlag;
        this.speDiagFlagValue = speDiagFlagValue;
        this.miChrgTypeId = miChrgTypeId;
        this.miChrgTypeValue = miChrgTypeValue;
        this.remark = remark;
        this.price_max = price_max;
    }

    /**
     * The accessors below read and write the fields directly, with no trimming or null handling.
     */
    public String getDocId() {
        return this.docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getMiItemName() {
        return this.miItemName;
    }

    public void setMiItemName(String miItemName) {
        this.miItemName = miItemName;
    }

    public String getProdName() {
        return this.prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getEnName() {
        return this.enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getDrugTypeValue() {
        return this.drugTypeValue;
    }

    public void setDrugTypeValue(String drugTypeValue) {
        this.drugTypeValue = drugTypeValue;
    }

    public String getDrugTypeId() {
        return this.drugTypeId;
    }

    public void setDrugTypeId(String drugTypeId) {
        this.drugTypeId = drugTypeId;
    }

    public String getSpecDesc() {
        return this.specDesc;
    }

    public void setSpecDesc(String specDesc) {
        this.specDesc = specDesc;
    }

    public String getDrugForm() {
        return this.drugForm;
    }

    public void setDrugForm(String drugForm) {
        this.drugForm = drugForm;
    }

    public String getMiItemCode() {
        return this.miItemCode;
    }

    public void setMiItemCode(String miItemCode) {
        this.miItemCode = miItemCode;
    }

    public String getManufName() {
        return this.manufName;
    }

    public void setManufName(String manufName) {
        this.manufName = manufName;
    }

    public String getMiItemLvlId() {
        return this.miItemLvlId;
    }

    public void setMiItemLvlId(String miItemLvlId) {
        this.miItemLvlId = miItemLvlId;
    }

    public String getMiItemLvlValue() {
        return this.miItemLvlValue;
    }

    public void setMiItemLvlValue(String miItemLvlValue) {
        this.miItemLvlValue = miItemLvlValue;
    }

    public String getUnit() {
        return this.unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSpeDiagFlag() {
        return this.speDiagFlag;
    }

    public void setSpeDiagFlag(String speDiagFlag) {
        this.speDiagFlag = speDiagFlag;
    }

    public String getSpeDiagFlagValue() {
        return this.speDiagFlagValue;
    }

    public void setSpeDiagFlagValue(String speDiagFlagValue) {
        this.speDiagFlagValue = speDiagFlagValue;
    }

    public String getMiChrgTypeId() {
        return this.miChrgTypeId;
    }

    public void setMiChrgTypeId(String miChrgTypeId) {
        this.miChrgTypeId = miChrgTypeId;
    }

    public String getMiChrgTypeValue() {
        return this.miChrgTypeValue;
    }

    public void setMiChrgTypeValue(String miChrgTypeValue) {
        this.miChrgTypeValue = miChrgTypeValue;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the price text unchanged, or null if it was never set.
     */
    public String getPrice_max() {
        return this.price_max;
    }

    public void setPrice_max(String price_max) {
        this.price_max = price_max;
    }
}
