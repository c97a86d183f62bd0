/*
 * Holds the application's fixed strings: the server base address, the API endpoints built from it,
 * and two intent extra keys. SERVER_URL is read once from the system property shimao.server.url
 * and falls back to a built-in default when that property is absent. Each endpoint string is
 * formed during class initialization by appending an api/sm/ path to SERVER_URL. The endpoints are
 * grouped, following the comments below, into sales home pages, call chart pages, visit and
 * channel chart pages, and reception screen pages.
 */
package com.lorderel.shimao.commen;

/**
 * All endpoint fields are evaluated once, when the class initializes, from the SERVER_URL value at
 * that moment. Reassigning SERVER_URL afterwards changes none of them, so a different server has
 * to be chosen through the system property before the class is first used. The fields without
 * final are public and can still be reassigned one by one at run time.
 */
public class Constants {
    //服务器地址
    public static String SERVER_URL = System.getProperty("shimao.server.url", "https://api.example:9091/app/");

    //系统登录
    public static String APPLOGIN = SERVER_URL + "api/sm/appLogin";
    //版本更新
    public static String APPUPGRADE = SERVER_URL + "api/sm/appUpgrade";
    //首页指标－总量
    public static String GETHOMETOTAL = SERVER_URL + "api/sm/getHomeTotal";
    //首页指标－明细
    public static String GETHOMEDETAIL = SERVER_URL + "api/sm/getHomeDetail";
    //获取合同列表-主页版本
    public static String GETPROJECTCONTRACT = SERVER_URL + "api/sm/getProjectContract";
    //获取回款列表-主页版本
    public static String GETPROJECTBACKMONEY = SERVER_URL + "api/sm/getProjectBackmoney";
    //获取认购列表-主页版本
    public static String GETPROJECTSUBSCRIPT = SERVER_URL + "api/sm/getProjectSubscript";
    //获取签约列表-主页版本
    public static String GETPROJECTADMISSION = SERVER_URL + "api/sm/getProjectAdmission";
    //获取出房列表-主页版本
    public static String GETPROJECTCHECKOUT = SERVER_URL + "api/sm/getProjectCheckout";
    //获取个案结转列表－主页版本
    public static String GETPROJECTSTOCK = SERVER_URL + "api/sm/getProjectStock";
    //获取发货列表-主页版本
    public static String GETPROJECTSUPPLY = SERVER_URL + "api/sm/getProjectSupply";
    //项目日销售数据汇总-主页版本
    public static String GETDAILYRPORTFORGROUP = SERVER_URL + "api/sm/getDailyRportForGroup";
    /**
     * This is the area counterpart of the daily group summary above; the two paths differ only in
     * the ForGroup/ForArea suffix, and the same pairing repeats for the weekly and monthly
     * summaries below.
     */
    public static String GETDAILYRPORTFORAREA = SERVER_URL + "api/sm/getDailyRportForArea";
    //项目周销售数据汇总-主页版本
    public static String GETWEEKRPORTFORGROUP = SERVER_URL + "api/sm/getWeekRportForGroup";
    /**
     * Weekly area summary, paired with GETWEEKRPORTFORGROUP in the same way as the daily pair.
     */
    public static String GETWEEKRPORTFORAREA = SERVER_URL + "api/sm/getWeekRportForArea";
    //项目月销售数据汇总-主页版本
    public static String GETMONTHRPORTFORGROUP = SERVER_URL + "api/sm/getMonthRportForGroup";
    /**
     * Monthly area summary, the last of the three group/area pairs. The path text is sent exactly
     * as written, so its spelling has to match the server route.
     */
    public static String GETMONTHRPORTFORAREA = SERVER_URL + "api/sm/getMonthRportForArea";
    //获取分销商开盘销售数据列表-主页版本
    public static String GETELECOPENCEREMONYLIST = SERVER_URL + "api/sm/getElecOpenCeremonyList";
    //获取分销商开盘销售数据详细-主页版本
    public static String GETELECDETAIL = SERVER_URL + "api/sm/getElecDetail";
    //获取竞品项目列表-主页版本
    public static String GETCOMPETPROLIST = SERVER_URL + "api/sm/getCompetProList";
    //获取竞品项目对比-主页版本
    public static String GETCOMPETPROCONTRAST = SERVER_URL + "api/sm/getCompetProContrast";
    //获取竞品项目明细-主页版本
    public static String GETCOMPETPRODETAIL = SERVER_URL + "api/sm/getCompetProDetail";
    //获取物业类型
    public static String GETPROPERTYTYPE = SERVER_URL + "api/sm/getPropertyType";
    //获取当年度销售总量
    public static String GETSALEPOWERLIST = SERVER_URL + "api/sm/getSalePowerList";
    //获取指定城市当前月销售数据
    public static String GETSALEPOWERDETAIL = SERVER_URL + "api/sm/getSalePowerDetail";
    //获取成交金额排名
    public static String GETRANKINGLIST = SERVER_URL + "api/sm/getRankingList";
    //获取团队成交金额排名
    public static String GETPROJECTRANKINGLIST = SERVER_URL + "api/sm/getProjectRankingList";
    //获取规则
    public static String GETCONDITIONS = SERVER_URL + "api/sm/getConditions";
    //销售顾问详情
    public static String GETCONSULTANTDETAIL = SERVER_URL + "api/sm/getConsultantDetail";

    //标记
    public static String BUNDLE_INFO_1 = "intent_tag_1";
    /**
     * Second bundle key, paired with BUNDLE_INFO_1. The sending and receiving screens must use the
     * same constant for the extra to be found, and the two values must stay distinct or one extra
     * would overwrite the other in a Bundle.
     */
    public static String BUNDLE_INFO_2 = "intent_tag_2";


    /**
     * 图表接口
     */
    //  首页上方表格内容
    public static final String CALLING_URL = SERVER_URL + "api/sm/monthCallsAnalysis";
    //  首页标题行显示日期
    public static final String CALLING_TITLE_URL = SERVER_URL + "api/sm/monthCallsCount";
    //  首页第一个表格内容
    public static final String CALLING_TRANSFORM_URL = SERVER_URL + "api/sm/callInOutConversion";
    //  首页第三个表格内容
    public static final String CALLING_SITUATION_URL = SERVER_URL + "api/sm/areaCallsAnalysis";
    //  首页第三个详细表格内容
    public static final String CALLING_SITUATION_DETAIL_URL = SERVER_URL + "api/sm/areaCallsAnalysisProject";
    //  首页第四个表格内容
    public static final String CALLING_CONNECT_RATE_URL = SERVER_URL + "api/sm/callCompletionRate";
    //  首页第四个表格-详细表格内容
    public static final String CALLING_CONNECT_RATE_DETAIL_URL = SERVER_URL + "api/sm/callCompletionRateProject";
    //首页第五个表格
    public static final String CALLING_EDIT_RATE_URL = SERVER_URL + "api/sm/callsEditRate";
    /**
     * Detail table for the fifth chart. Like the other detail endpoints in this group, it appends
     * Project to the summary path, so callsEditRate becomes callsEditRateProject.
     */
    public static final String CALLING_EDIT_RATE_DETAIL_URL = SERVER_URL + "api/sm/callsEditRateProject";
    //首页第六个表格
    public static final String CALLING_LOSE_RATE_URL = SERVER_URL + "api/sm/callLoseRate";
    /**
     * Detail table for the sixth chart, built the same way: callLoseRate becomes
     * callLoseRateProject. These final fields are still computed from SERVER_URL at class
     * initialization rather than inlined as compile-time constants, because SERVER_URL itself is
     * not final.
     */
    public static final String CALLING_LOSE_RATE_DETAIL_URL = SERVER_URL + "api/sm/callLoseRateProject";


    //  带看图表页  带看情况
    public static final String MONTH_VISIT_CONUT_URL = SERVER_URL + "api/sm/monthVisitConut";

    //  带看图表页 标题
    public static final String MONTH_VISIT_TITLE_URL = SERVER_URL + "api/sm/monthVisitGather";

    //  带看图表页  带看情况
    public static final String VISIT_SITUATION_URL = SERVER_URL + "api/sm/monthVisitRate";

    //  带看图表页  带看情况（详细表格）
    public static final String VISIT_SITUATION_DETAIL_URL = SERVER_URL + "api/sm/monthVisitRateProject";

    //  带看图表页  成交情况
    public static final String VISIT_STRUCK_RATE_URL = SERVER_URL + "api/sm/monthStrikeRate";

    //  带看图表页  成交情况（详细表格）
    public static final String VISIT_STRUCK_RATE_DETAIL_URL = SERVER_URL + "api/sm/monthStrikeRateProject";

    //  带看  带看渠道占比分析
    public static final String MONTH_VISIT_CHANNEL_URL = SERVER_URL + "api/sm/monthVisitChannel";

    //  带看  带看结论
    public static final String VISIT_ANALYSISE_URL = SERVER_URL + "api/sm/arriveVisitRate";

    //  渠道页  成交情况（渠道占比分析）
    public static final String CHANNEL_TRADE_URL = SERVER_URL + "api/sm/monthStrikeTrend";

    //  渠道页  成交情况（渠道占比分析）  标题
    public static final String CHANNEL_TRADE_TITLE_URL = SERVER_URL + "api/sm/monthStrikeCount";

    //  渠道页  带看情况（渠道地点分析）
    public static final String CHANNEL_TRADE_TABLE_URL = SERVER_URL + "api/sm/yearStrikeTrend";

    //  渠道页  到访-首访渠道占比
    public static final String CHANNEL_AREA_ANALYSIS_URL = SERVER_URL + "api/sm/areaVisitRate";

    //  渠道页  到访_区域_首访渠道分析（详细）
    public static final String CHANNEL_AREA_ANALYSIS_DETAIL_URL = SERVER_URL + "api/sm/areaVisitRateProject";

    //  渠道页  渠道业绩表
    public static final String CHANNEL_ANALYSIS_URL = SERVER_URL + "api/sm/ditchVisitRate";

    //  渠道页  首访渠道占比分析
    public static final String CHANNEL_ORG_ANALYSIS_URL = SERVER_URL + "api/sm/orgVisitRate";


    /**
     * 广告机接口
     */
    //  首页点名报告表格内容
    public static final String RECEPTION_POINT_WEEK = SERVER_URL + "api/sm/ReceptionPointWeek";

    //  首页数据内容
    public static final String RECEPTION_BASIC_DATA = SERVER_URL + "api/sm/ReceptionBasicData";

    //  首页详细数据内容
    public static final String RECEPTION_DETAIL_DATA = SERVER_URL + "api/sm/ReceptionDetailData";

    //  首页开关内容
    public static final String REC_GET_AREAS = SERVER_URL + "api/sm/RecGetAreas";

}
