/*
 * Builds six lookup tables that map Chinese label strings to short code strings, filled once when
 * the constructor calls initMaps. The fields are public and mutable, so any caller can read or
 * change the entries directly.
 */
package com.valrevan.ebao.model;

import java.util.HashMap;

public class InsuranceMap {
    public HashMap<String, String> hashMap1 = null;
    public HashMap<String, String> hashMap2 = null;
    public HashMap<String, String> hashMap3 = null;
    public HashMap<String, String> hashMap4 = null;
    public HashMap<String, String> hashMap5 = null;
    public HashMap<String, String> hashMap6 = null;

    public InsuranceMap() {
        initMaps();
    }

    /**
     * Assigns new map instances before filling them, so a second call drops any entries added
     * since and leaves references to the old maps pointing at stale copies.
     */
    public void initMaps() {
        hashMap1 = new HashMap<>();
        hashMap2 = new HashMap<>();
        hashMap3 = new HashMap<>();
        hashMap4 = new HashMap<>();
        hashMap5 = new HashMap<>();
        hashMap6 = new HashMap<>();

        // In the first five tables each code starts with the table's digit and adds one digit per
        // level: 城镇职工基本养老保险 gives 111, under 本地参保 at 11, under 养老保险 at 1.
        hashMap1.put("养老保险", "1");
        hashMap1.put("本地参保", "11");
        hashMap1.put("城镇职工基本养老保险", "111");
        hashMap1.put("机关事业养老保险", "112");
        hashMap1.put("城乡居民基本养老保险", "113");
        hashMap1.put("异地参保", "12");
        hashMap1.put("省内异地参保", "121");
        hashMap1.put("省外异地参保", "122");
        hashMap1.put("未参保", "13");

        hashMap2.put("医疗保险", "2");
        // Labels repeat across tables, so the table chosen decides the code: 本地参保 gives 11 in
        // hashMap1 but 21 here.
        hashMap2.put("本地参保", "21");
        hashMap2.put("职工基本医疗保险", "211");
        hashMap2.put("城镇居民医疗保险", "212");
        hashMap2.put("新型农村合作医疗", "213");
        hashMap2.put("异地参保", "22");
        hashMap2.put("省内异地参保", "221");
        hashMap2.put("省外异地参保", "222");
        hashMap2.put("未参保", "23");

        hashMap3.put("失业保险", "3");
        hashMap3.put("本地参保", "31");
        hashMap3.put("异地参保", "32");
        hashMap3.put("未参保", "33");

        hashMap4.put("工伤保险", "4");
        hashMap4.put("本地参保", "41");
        hashMap4.put("异地参保", "42");
        hashMap4.put("未参保", "43");

        hashMap5.put("生育保险", "5");
        hashMap5.put("本地参保", "51");
        hashMap5.put("异地参保", "52");
        hashMap5.put("未参保", "53");

        // This table has no label of its own with a single-digit code like the others, and its
        // codes start at 61.
        hashMap6.put("机关", "61");
        hashMap6.put("事业", "62");
        hashMap6.put("企业", "63");
        hashMap6.put("全额拨款事业单位", "64");
        hashMap6.put("差额拨款事业单位", "65");
        hashMap6.put("自收自支事业单位", "66");
        // These two entries break the pattern of the codes above: 有单位 maps to the single digit 1
        // and 无单位 to 0, not to a 6x code.
        hashMap6.put("有单位","1");
        hashMap6.put("无单位","0");
    }
}
