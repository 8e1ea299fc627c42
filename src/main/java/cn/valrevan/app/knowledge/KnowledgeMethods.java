/*
 * Names of the knowledge-base operations that KnowledgeService passes to HttpRequests. The
 * trailing numbers match the codes that KnowledgeRequests sets.
 */
package cn.valrevan.app.knowledge;

public class KnowledgeMethods {

    public static final String SEARCH_SI_KNOWLEDGE_LIST = "searchSiKnowledgeList";//搜索知识库列表 15101

    public static final String GET_SI_KNOWLEDGE_FILTER_LIST = "getSiKnowledgeFilterList"; //知识库筛选列表 15303

    public static final String GET_SI_KNOWLEDGE_DETAIL = "getSiKnowledgeDetail";//知识库详情 15102
}
