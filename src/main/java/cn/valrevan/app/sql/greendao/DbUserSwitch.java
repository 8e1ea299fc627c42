/*
 * Holds one user's switch settings as four Strings tied to miId, with unchecked getters and
 * setters; because it is Serializable, all four fields go through Java's default serialization.
 */
package cn.valrevan.app.sql.greendao;

import java.io.Serializable;

public class DbUserSwitch implements Serializable {

	private String miId;
	private String pushStatus;
	private String gestureStatus;
    private String inputCode;

	/**
	 * Sets only miId; the three status fields start as null.
	 */
	public DbUserSwitch(String miId) {
		this.miId = miId;
	}

    /**
     * All four arguments are String in field order, so swapped arguments still compile.
     */
    public DbUserSwitch(String miId, String pushStatus, String gestureStatus,
            String inputCode) {
        this.miId = miId;
        this.pushStatus = pushStatus;
        this.gestureStatus = gestureStatus;
        this.inputCode = inputCode;
    }

	public DbUserSwitch() {
	}

	public String getMiId() {
		return miId;
	}

	public void setMiId(String miId) {
		this.miId = miId;
	}

	public String getPushStatus() {
		return pushStatus;
	}

	public void setPushStatus(String pushStatus) {
		this.pushStatus = pushStatus;
	}

	public String getGestureStatus() {
		return gestureStatus;
	}

	public void setGestureStatus(String gestureStatus) {
		this.gestureStatus = gestureStatus;
	}

    public String getInputCode() {
        return this.inputCode;
    }

    public void setInputCode(String inputCode) {
        this.inputCode = inputCode;
    }
}
