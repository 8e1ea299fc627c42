package com.valrevan.ebao.model;

import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.std.personal.dto.UserCodeLoginBean;

/**
 * 绑定社保卡结果
 */
public class BindSocialCardBean extends BaseDTO {

    private static final long serialVersionUID = 1L;

    /**
     * The bound user. Because DataBean extends UserCodeLoginBean, it can go wherever that bean is
     * expected.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The bound user, with the same fields as the login bean.
     */
    public static class DataBean extends UserCodeLoginBean {
    }
}
