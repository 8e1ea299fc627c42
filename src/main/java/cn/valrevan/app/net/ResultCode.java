/*
 * Holds result codes as string constants and computes nothing; each name ends with the exact
 * digits of its value.
 */
package cn.valrevan.app.net;

/**
 * 结果码常量
 */
public class ResultCode {

    /**
     * Declarations are not in numeric order: 60005–60008 come first and 60000–60004 come last.
     * Look constants up by name, not by position.
     */
    public static final String RESULT_CODE_60005 = "60005";
    public static final String RESULT_CODE_60006 = "60006";
    public static final String RESULT_CODE_60007 = "60007";
    public static final String RESULT_CODE_60008 = "60008";
    public static final String RESULT_CODE_25001 = "25001";
    public static final String RESULT_CODE_25002 = "25002";
    public static final String RESULT_CODE_25003 = "25003";
    public static final String RESULT_CODE_25004 = "25004";
    public static final String RESULT_CODE_25005 = "25005";
    public static final String RESULT_CODE_25006 = "25006";
    public static final String RESULT_CODE_25007 = "25007";
    public static final String RESULT_CODE_25008 = "25008";
    public static final String RESULT_CODE_25009 = "25009";
    public static final String RESULT_CODE_25010 = "25010";
    public static final String RESULT_CODE_25011 = "25011";
    public static final String RESULT_CODE_25012 = "25012";
    public static final String RESULT_CODE_25013 = "25013";
    public static final String RESULT_CODE_25014 = "25014";
    public static final String RESULT_CODE_25015 = "25015";
    public static final String RESULT_CODE_25016 = "25016";
    public static final String RESULT_CODE_25017 = "25017";
    public static final String RESULT_CODE_25018 = "25018";
    public static final String RESULT_CODE_25019 = "25019";
    public static final String RESULT_CODE_25020 = "25020";
    public static final String RESULT_CODE_25021 = "25021";
    public static final String RESULT_CODE_25022 = "25022";
    /**
     * Values are strings, so an equals check against "0" does not match "00" or the int 0.
     */
    public static final String RESULT_CODE_0 = "0";
    public static final String RESULT_CODE_30401 = "30401";
    public static final String RESULT_CODE_30402 = "30402";
    public static final String RESULT_CODE_30501 = "30501";
    public static final String RESULT_CODE_30502 = "30502";
    public static final String RESULT_CODE_30600 = "30600";
    public static final String RESULT_CODE_30601 = "30601";
    public static final String RESULT_CODE_30602 = "30602";
    public static final String RESULT_CODE_15101 = "15101";
    public static final String RESULT_CODE_15201 = "15201";
    public static final String RESULT_CODE_15301 = "15301";
    public static final String RESULT_CODE_65001 = "65001";
    public static final String RESULT_CODE_65002 = "65002";
    /**
     * 65009 sits between 65002 and 65003.
     */
    public static final String RESULT_CODE_65009 = "65009";
    public static final String RESULT_CODE_65003 = "65003";
    public static final String RESULT_CODE_65004 = "65004";
    public static final String RESULT_CODE_65005 = "65005";
    public static final String RESULT_CODE_65006 = "65006";
    public static final String RESULT_CODE_65007 = "65007";
    public static final String RESULT_CODE_65008 = "65008";
    public static final String RESULT_CODE_40009 = "40009";
    public static final String RESULT_CODE_40010 = "40010";
    public static final String RESULT_CODE_40011 = "40011";
    public static final String RESULT_CODE_85001 = "85001";
    public static final String RESULT_CODE_85002 = "85002";
    public static final String RESULT_CODE_80001 = "80001";
    public static final String RESULT_CODE_80002 = "80002";
    public static final String RESULT_CODE_25023 = "25023";
    public static final String RESULT_CODE_25024 = "25024";
    public static final String RESULT_CODE_25025 = "25025";
    public static final String RESULT_CODE_50001 = "50001";
    public static final String RESULT_CODE_50002 = "50002";
    public static final String RESULT_CODE_50003 = "50003";
    public static final String RESULT_CODE_50004 = "50004";
    public static final String RESULT_CODE_50005 = "50005";
    public static final String RESULT_CODE_50006 = "50006";
    public static final String RESULT_CODE_50007 = "50007";
    public static final String RESULT_CODE_50008 = "50008";
    public static final String RESULT_CODE_50009 = "50009";
    public static final String RESULT_CODE_55001 = "55001";
    public static final String RESULT_CODE_55002 = "55002";
    public static final String RESULT_CODE_55003 = "55003";
    public static final String RESULT_CODE_55004 = "55004";
    public static final String RESULT_CODE_30100 = "30100";
    public static final String RESULT_CODE_30101 = "30101";
    public static final String RESULT_CODE_30102 = "30102";
    public static final String RESULT_CODE_30103 = "30103";
    public static final String RESULT_CODE_30104 = "30104";
    public static final String RESULT_CODE_30105 = "30105";
    public static final String RESULT_CODE_30201 = "30201";
    public static final String RESULT_CODE_30202 = "30202";
    public static final String RESULT_CODE_30301 = "30301";
    public static final String RESULT_CODE_30302 = "30302";
    public static final String RESULT_CODE_10 = "10";
    public static final String RESULT_CODE_75001 = "75001";
    public static final String RESULT_CODE_35101 = "35101";
    public static final String RESULT_CODE_35102 = "35102";
    public static final String RESULT_CODE_35103 = "35103";
    public static final String RESULT_CODE_35104 = "35104";
    public static final String RESULT_CODE_35121 = "35121";
    public static final String RESULT_CODE_35122 = "35122";

    /**
     * The three-digit and four-digit values follow the same pattern: name suffix equals value.
     */
    public static final String RESULT_CODE_403 = "403";
    public static final String RESULT_CODE_404 = "404";
    public static final String RESULT_CODE_500 = "500";
    public static final String RESULT_CODE_503 = "503";
    public static final String RESULT_CODE_1000 = "1000";
    public static final String RESULT_CODE_1070 = "1070";
    public static final String RESULT_CODE_1101 = "1101";
    public static final String RESULT_CODE_1100 = "1100";
    public static final String RESULT_CODE_1200 = "1200";
    public static final String RESULT_CODE_1205 = "1205";

    public static final String RESULT_CODE_20001 = "20001";
    public static final String RESULT_CODE_20002 = "20002";

    public static final String RESULT_CODE_45001 = "45001";
    public static final String RESULT_CODE_45002 = "45002";
    public static final String RESULT_CODE_45003 = "45003";
    public static final String RESULT_CODE_45004 = "45004";
    public static final String RESULT_CODE_45005 = "45005";
    public static final String RESULT_CODE_45006 = "45006";
    public static final String RESULT_CODE_45007 = "45007";
    public static final String RESULT_CODE_60000 = "60000";
    public static final String RESULT_CODE_60001 = "60001";
    public static final String RESULT_CODE_60002 = "60002";
    public static final String RESULT_CODE_60003 = "60003";
    public static final String RESULT_CODE_60004 = "60004";
}
