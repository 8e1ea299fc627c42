/*
 * Runs the home tab: a banner carousel, a grid of service shortcuts, a short news list, and a
 * panel of account figures for a logged-in user with a bound card. On first view creation it
 * registers with ApiRequester and the user-state dispatcher. When online it requests banner and
 * news data; when offline it falls back to the stored banner DTO and the local database.
 * finishCallBack sorts results by method name: news is mirrored into the database, unread messages
 * are saved there, and account summaries feed initTop. onResume decides which of the login,
 * bind-card and summary views show, and the eye icon's isHide flag masks the figures.
 */
package com.valrevan.ebao.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.valrevan.app.account.AccountRequests;
import cn.valrevan.app.account.AccountService;
import cn.valrevan.app.params.JsonParams;
import cn.valrevan.app.request.ApiRequester;
import cn.valrevan.app.request.RequestBuilder;
import cn.valrevan.app.sql.DaoManager;
import cn.valrevan.app.sql.greendao.DbMessage;
import cn.valrevan.app.sql.greendao.DbSsInfo;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.base.BrowserActivity;
import com.valrevan.ebao.convenient.activity.CostCountActivity;
import com.valrevan.ebao.convenient.activity.FindAgenciesActivity;
import com.valrevan.ebao.convenient.activity.FindHospitalActivity;
import com.valrevan.ebao.convenient.activity.FindPharmacyActivity;
import com.valrevan.ebao.convenient.activity.SiDicHtmlActivity;
import com.valrevan.ebao.convenient.activity.StatementActivity;
import com.valrevan.ebao.state.ImageOptions;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.state.UserStateDispatcher;
import com.valrevan.ebao.state.UserStateListener;
import com.valrevan.ebao.hall.activity.BindSocialCardActivity;
import com.valrevan.ebao.hall.activity.FamilyExpensesActivity;
import com.valrevan.ebao.hall.activity.MedicalAccountQueryActivity;
import com.valrevan.ebao.hall.activity.MedicalMenuActivity;
import com.valrevan.ebao.hall.activity.MedicalSubmitAccountQueryActivity;
import com.valrevan.ebao.hall.activity.SearchActivity;
import com.valrevan.ebao.hall.activity.TotalBasicInfoActivity;
import com.valrevan.ebao.hall.activity.TotalDiseasesInfoActivity;
import com.valrevan.ebao.hall.activity.TotalMIPaymentQueryActivity;
import com.valrevan.ebao.hall.activity.TotalRemoteInfoActivity;
import com.valrevan.ebao.hall.activity.TotalTreatmentQueryActivity;
import com.valrevan.ebao.hall.activity.UniversalBaseInfo;
import com.valrevan.ebao.index.adapter.IndexModuleAdapter;
import com.valrevan.ebao.index.adapter.InformationListAdapter;
import com.valrevan.ebao.index.model.IndexEntry;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.model.HallTopBean;
import com.valrevan.ebao.personal.activity.MessageListActivity;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao.util.DensityUtils;
import com.valrevan.ebao.util.DialogUtils;
import com.valrevan.ebao.util.NetworkUtil;
import com.valrevan.ebao.view.BadgeView;
import com.valrevan.ebao.view.ImageCycleView;
import com.valrevan.ebao.view.NoScrollGridView;
import com.valrevan.ebao.view.NoScrollListView;
import com.valrevan.ebao123.std.docssinfo.dto.DocSsInfoListDTO;
import com.valrevan.ebao123.std.home.dto.TurnImgDTO;
import com.valrevan.ebao123.std.personal.dto.MsgDTO;
import com.valrevan.ebao123.std.personal.dto.UserDTO;
import com.valrevan.ebao123.std.personalcCenter.dto.MyInfoDTO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：首页
 */
public class HallFragment extends BaseFragment implements AdapterView.OnItemClickListener, UserStateListener {
    /**
     * Banner carousel; its click callback resolves the tapped index against mImage, so both follow
     * the order built in loadTurningData.
     */
    @BindView(R.id.ad_view)
    ImageCycleView mAdView;
    @BindView(R.id.grid_hall)
    NoScrollGridView mGridView;//首页服务GridView
    /**
     * Set only when a banner result has a non-empty image list; otherwise it keeps its previous
     * value, which may be null.
     */
    private List<TurnImgDTO.ImageDTO> mImage;//banner数据
    @BindView(R.id.index_recommend_listview)
    NoScrollListView hallListView;
    @BindView(R.id.iv_hall_message)
    ImageView ivHallMessage;
    @BindView(R.id.ll_hall_empty)
    LinearLayout emptyLayout;
    @BindView(R.id.tv_hall_empty)
    TextView emptyText;
    @BindView(R.id.iv_hall_empty)
    ImageView emptyimg;

    /**
     * Shared requester; initView registers this fragment on it.
     */
    private ApiRequester apiRequester;
    /**
     * True until the news list has been filled once, from the network or from the database;
     * together with isDbData it lets a failed news request fall back to the database only before
     * any list was shown.
     */
    private boolean isFirst = true;//第一次进行刷新
    /**
     * True while the shown news list came from the database rather than the network.
     */
    private boolean isDbData = false;
    private InformationListAdapter listviewAdapter;
    /**
     * The list the news adapter holds; it is only refilled in place (clear and addAll), so the
     * adapter keeps seeing it, and onItemClick indexes it by row position.
     */
    private List<DbSsInfo> infoLists = new ArrayList<>();
    /**
     * Scratch list rebuilt from each successful network news result before being copied into
     * infoLists.
     */
    private List<DbSsInfo> dbSsInfos = new ArrayList<DbSsInfo>();
    /**
     * Assigned in onResume, and onItemClick reads it, so grid clicks rely on onResume having run
     * first.
     */
    private UserInfoStore userInfoStore;
    private DaoManager daoManager;

    /**
     * Holds the binding from the most recent onCreateView; released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_hall_hide)
    ImageView hideView;
    @BindView(R.id.ll_hall_hide)
    LinearLayout llHallHide;
    @BindView(R.id.tv_bind_name)
    TextView tvBindName;
    @BindView(R.id.tv_hall_total)
    TextView tvHallTotal;
    @BindView(R.id.tv_hall_input)
    TextView tvHallInput;
    @BindView(R.id.tv_hall_year)
    TextView tvHallYear;
    @BindView(R.id.ll_bind_card)
    LinearLayout llBindCard;
    @BindView(R.id.btn_hall_login)
    Button btnHallLogin;

    @BindView(R.id.btn_hall_bindcard)
    Button btnHallBindcard;

    /**
     * Formats figures with exactly two decimals and at least one integer digit, e.g. 1234.5 gives
     * "1234.50" and 0.456 gives "0.46".
     */
    private DecimalFormat decimalFormat;

    @BindView(R.id.tv_medical_total_price)
    TextView tvMedicalTotalPrice;
    /**
     * Last account summary received; stays null until a getSiStateListDetail result succeeds, and
     * initTop toasts an error while it is null.
     */
    private HallTopBean hallTopBean;

    /**
     * When true, initTop shows "****" instead of the three account figures.
     */
    boolean isHide = false;
    /**
     * Unread-message count shown over the message icon; created in initBadge and updated by
     * changeMyInfoDto.
     */
    private BadgeView badge;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inherited view is kept between calls, so inflation and initView run only when it is
        // null; a recreated view reuses the existing layout and state.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_hall, container, false);
            ButterKnife.bind(this, view);
            initView();
        }
        // Binding again on every call yields a fresh Unbinder that matches the binding
        // onDestroyView will release.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 首页初始化相关信息
     */
    private void initView() {
        // The pattern always prints two decimals; see the decimalFormat field for examples.
        decimalFormat =new DecimalFormat("######0.00");
        // Removed again in onDestroy, so the listener lives as long as the fragment, not the view.
        UserStateDispatcher.getInstance().addListener(this);
        daoManager = DaoManager.getInstance(mContext);
        // The badge must exist before any message count is applied, so this runs before the
        // requests below.
        initBadge();
        apiRequester = ApiRequester.getInstance();
        // Registration lets finishCallBack receive this requester's results.
        apiRequester.register(this);
        // Created before the online/offline branch because loadDbData calls notifyDataSetChanged
        // on it.
        listviewAdapter = new InformationListAdapter(mContext, infoLists);
        // Online, both lists come from requests; offline, the banner comes from the DTO stored on
        // the last successful banner result and the news from the database.
        if (NetworkUtil.isNetworkConnected()) {
            sendRequestGetAdInfo();
            sendRequestGetDocInfo();
        } else {//本地缓存
            TurnImgDTO turnImgDTO = UserInfoStore.getInstance().getTurnImgDTO();
            if (turnImgDTO != null) {
                loadTurningData(turnImgDTO);
            }
            loadDbData();
        }
        IndexModuleAdapter moduleAdapter = new IndexModuleAdapter(mContext, initModuleData());
        mGridView.setOnItemClickListener(this);
        mGridView.setAdapter(moduleAdapter);
        hallListView.setOnItemClickListener(this);
        // The empty layout appears whenever infoLists is empty, and changeViewState sets its
        // image, text and click action.
        hallListView.setEmptyView(emptyLayout);
        hallListView.setAdapter(listviewAdapter);
        // Sets the empty-state look for the current connectivity before any news result arrives.
        changeViewState();
    }

    private void initBadge() {
        // Anchored to the message icon so the count draws over it.
        badge = new BadgeView(mContext, ivHallMessage);
        badge.setMinWidth(DensityUtils.dp2px(mContext, 15));
        badge.setHeight(DensityUtils.dp2px(mContext, 15));
        badge.setTextSize(10);
        badge.setTextColor(mContext.getResources().getColor(R.color.white));
        badge.setBadgePosition(2);
        badge.setBadgeBackgroundColor(mContext.getResources().getColor(R.color.color_red_f66f6b));
        // Only a logged-in user has a miId to ask about; the request is not awaited, and the badge
        // is filled at once from messages already stored in the database.
        if (UserInfoStore.getInstance().getUserDTO() != null) {
            String miId = UserInfoStore.getInstance().getUserDTO().getMiId();
            AccountService.getInstance().personUnReadMsg(AccountRequests.buildInfoByMiIdRequest(miId));
            changeMyInfoDto();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        UserStateDispatcher.getInstance().removeListener(this);
        super.onDestroy();
    }

    /**
     * Pairs each title in the string array with the icon at the same index; the icon array has 12
     * entries, matching grid positions 0 to 11 in onItemClick, so the title array must not be
     * longer.
     */
    private ArrayList<IndexEntry> initModuleData() {
        String[] title = mContext.getResources().getStringArray(R.array.index_module_item);
        int[] imgid = new int[]{R.mipmap.hall_icon_basic_info, R.mipmap.hall_icon_payment_query,
                R.mipmap.hall_icon_bxcx, R.mipmap.hall_icon_jsdjd, R.mipmap.hall_icon_qmcbdj,
                R.mipmap.hall_icon_zwjycx, R.mipmap.hall_icon_ydjycx,
                R.mipmap.hall_icon_sybxcx, R.mipmap.hall_icon_mbdycx,
                R.mipmap.hall_icon_ndfytj, R.mipmap.hall_icon_ybzhcx,
                R.mipmap.hall_icon_ybmlfl};
        ArrayList<IndexEntry> entries = new ArrayList<>();
        for (int i = 0; i < title.length; i++) {
            IndexEntry entry = new IndexEntry();
            entry.setName(title[i]);
            // The page index field carries the icon's resource id for the module adapter.
            entry.setPageIndex(imgid[i]);
            entries.add(entry);
        }
        return entries;
    }

    /**
     * 首页便民服务条目点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // One handler serves both the service grid and the news list; the parent view id tells
        // them apart.
        switch (parent.getId()) {
            case R.id.grid_hall:
                //为false时无需登录即可进入
                boolean needLogin = true;
                // Positions follow the order built in initModuleData; a position outside 0 to 11
                // leaves the intent without a target class.
                switch (position) {
                    case 0:
                        intent.setClass(mContext, TotalBasicInfoActivity.class);//基本信息
                        break;
                    case 1:
                        intent.setClass(mContext, TotalMIPaymentQueryActivity.class);//缴费查询
                        break;
                    case 2:
                        intent.setClass(mContext, MedicalSubmitAccountQueryActivity.class);//报销查询
                        break;
                    case 3:
                        intent.setClass(mContext, StatementActivity.class);
                        break;
                    case 4:
                        intent.setClass(mContext, UniversalBaseInfo.class);//全民参保登记
                        needLogin = false;
                        break;
                    case 5:
                        intent.setClass(mContext, TotalTreatmentQueryActivity.class);
                        break;
                    case 6:
                        intent.setClass(mContext, TotalRemoteInfoActivity.class);//异地就医查询
                        break;
                    case 7:
                        intent.setClass(mContext, FamilyExpensesActivity.class);
                        break;
                    case 8:
                        intent.setClass(mContext, TotalDiseasesInfoActivity.class);//慢病信息查询
                        break;
                    case 9:
                        intent.setClass(mContext, CostCountActivity.class);
                        break;
                    case 10:
                        intent.setClass(mContext, MedicalAccountQueryActivity.class);//医保账户金额
                        break;
                    case 11:
                        intent.setClass(mContext, MedicalMenuActivity.class);
                        needLogin = false;
                        break;
                }
                // Gating has three outcomes: no user opens the login screen, a user whose miId is
                // empty gets a dialog offering the card-binding screen, and anyone else opens the
                // chosen screen.
                if (needLogin) {
                    if (userInfoStore.getUserDTO() != null) {
                        if (!userInfoStore.getUserDTO().getMiId().equals("")) {
                            startActivity(intent);
                        } else {
                            DialogUtils.showCircleDialog(mContext, "绑定社保卡！", "绑定社会保障卡后即可使用此功能", "立即绑定", "以后再说", "", 2, new DialogUtils.ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    startActivity(new Intent(mContext, BindSocialCardActivity.class));
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    } else {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                } else {
                    startActivity(intent);
                }
                break;
            // The row position indexes infoLists directly, so the list must have no header rows.
            case R.id.index_recommend_listview:
                Intent intent1 = intent.setClass(mContext, SiDicHtmlActivity.class);
                intent1.putExtra("infoId", infoLists.get(position).getInfoId());
                intent1.putExtra("share_content", infoLists.get(position).getInfoTitle());
                // Passes the item's id and title, plus the first image id turned into a URL, for
                // the detail page to show and share.
                intent1.putExtra("share_image", ImageOptions.getImageUrl(infoLists.get(position).getImgId1()));
                startActivity(intent1);
                break;

        }
    }

    /**
     * 获取幻灯广告信息
     */
    private void sendRequestGetAdInfo() {
        JsonParams jsonParams = RequestBuilder.buildTurnImg("5");
        apiRequester.getTurnImg(jsonParams);
    }

    /**
     * 请求资讯信息
     */
    private void sendRequestGetDocInfo() {
        // Requests the same 0 and 6 values that loadDbData passes to the database query; the
        // result is handled under get_doc_ss_info_list.
        JsonParams jsonParams = RequestBuilder.buildDocSsInfoList("0", "6", "");
        apiRequester.getDocSsInfoList(jsonParams, "0");
    }

    /**
     * Requires a logged-in user, since getMiId is read without a null check; onResume calls it
     * only when the user has a non-empty miId.
     */
    private void getBasicInfo(){
        JsonParams jsonParams = cn.valrevan.app.service.RequestBuilder.buildSiStateDetailRequest(
                com.valrevan.ebao.state.UserInfoStore.getInstance().getUserDTO().getMiId());
        cn.valrevan.app.service.QueryService.getInstance().querySiStateListDetail(jsonParams);
    }

    /**
     * 加载本地数据
     */
    private void loadDbData() {
        // Setting both flags stops a later failed news request from loading the database again,
        // since this method appends to infoLists without clearing it.
        isDbData = true;
        isFirst = false;
        List<DbSsInfo> ssInfosDb = daoManager.querySsInfo(0, 6);
        infoLists.addAll(ssInfosDb);
        listviewAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one image URL per banner entry in order; a null or empty image list passes an empty
     * URL list to the carousel and leaves mImage unchanged.
     */
    private void loadTurningData(TurnImgDTO turnImgDTO) {
        ArrayList<String> list = new ArrayList<>();
        if (null != turnImgDTO.getImg_list() && !turnImgDTO.getImg_list().isEmpty()) {
            mImage = turnImgDTO.getImg_list();
            for (int i = 0; i < turnImgDTO.getImg_list().size(); i++) {
                list.add(ImageOptions.getImageUrl(turnImgDTO.getImg_list().get(i).getImage_id()));
            }
        }
        mAdView.setImageResources(list, mAdCycleViewListener);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void finishCallBack(String method, String responseCode, Object content, String... subMethod) {
        // On success the banner DTO is stored in UserInfoStore, which the offline path of initView
        // reads later.
        if ("get_turnimg".equals(method)) {
            if ("0".equals(responseCode) && null != content) {
                TurnImgDTO turnImgDTO = (TurnImgDTO) content;
                // Clearing both image caches makes the carousel fetch its images again instead of
                // reusing cached copies.
                ImageLoader.getInstance().clearMemoryCache();
                ImageLoader.getInstance().clearDiskCache();
                UserInfoStore.getInstance().setTurnImgDTO(turnImgDTO);
                loadTurningData(turnImgDTO);
            }
        } else if ("get_doc_ss_info_list".equals(method)) {
            // Runs before the result check so the empty layout reflects connectivity whether the
            // request succeeded or not.
            changeViewState();
            if ("0".equals(responseCode)) {
                // The table is wiped before loadInfoData saves each new item, so the database ends
                // up holding exactly the latest list.
                daoManager.deleteAllSsInfo();
                loadInfoData(content);
                isFirst = false;
                isDbData = false;
            } else if(!isDbData && isFirst){
                loadDbData();
            }
        } else if ("personUnReadMsg".equals(method) && "0".equals(responseCode)) {
            List<DbMessage> messages = new ArrayList<>();
            // Each unread message is stored under the current user's miId so changeMyInfoDto can
            // count it by that id.
            for (MsgDTO.PersonMsgListBean msg : ((MsgDTO) content).getPersonMsgList()) {
                messages.add(new DbMessage(null, null, UserInfoStore.getInstance().getUserDTO().getMiId(),
                        msg.getTitle(), msg.getContent(), "0", msg.getSend_time()));
            }
            daoManager.saveMessages(messages);
        } else if("getSiStateListDetail".equals(method)){
            // The instanceof check keeps a success code with an unexpected payload from reaching
            // initTop.
            if ("0".equals(responseCode) && content instanceof HallTopBean) {
                hallTopBean = (HallTopBean) content;
                initTop();
                // The statistics date is the device's current date, e.g. "统计日期：2024/03/05" in
                // yyyy/MM/dd form.
                tvHallYear.setText("统计日期：" + DateUtil.getCurrentDate("yyyy/MM/dd"));
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void initTop() {
        // Past balance goes to the total-price view, current outflow to tvHallTotal and current
        // inflow to tvHallInput, e.g. a past balance of 1500 shows "1500.00".
        if(hallTopBean!=null){
            if(isHide){
                tvMedicalTotalPrice.setText("****");
                tvHallTotal.setText("****");
                tvHallInput.setText("****");
            }else{
                tvMedicalTotalPrice.setText(decimalFormat.format(hallTopBean.getPast_balance()));
                tvHallTotal.setText(decimalFormat.format(hallTopBean.getCur_out()));
                tvHallInput.setText(decimalFormat.format(hallTopBean.getCur_in()));
            }
        }else{
            ToastUtils.showShort("网络请求失败，请重试");
        }
    }

    /**
     * 根据网络更改界面状态
     */
    @SuppressLint("NewApi")
    public void changeViewState() {
        // Online, the empty layout just says there is no news; offline, it shows the
        // network-failure image and an HTML message, and a tap on it requests the news again.
        if (NetworkUtil.isNetworkConnected()) {
            emptyimg.setBackgroundResource(R.drawable.common_blank);
            emptyText.setText("您还没有资讯哦");
        } else {
            emptyimg.setBackgroundResource(R.drawable.common_network_failure);
            emptyText.setText(Html.fromHtml(getResources().getString(R.string.no_net)));
            // Adds 20 pixels of extra space plus a 1.2 multiplier between the lines of the offline
            // message.
            emptyText.setLineSpacing(20, 1.2f);
            emptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendRequestGetDocInfo();
                }
            });
        }
    }

    /**
     * 加载网络请求的数据
     */
    private void loadInfoData(Object content) {
        // Casts without checking, so content must be a DocSsInfoListDTO whenever the response code
        // is "0".
        DocSsInfoListDTO infoListDTO = (DocSsInfoListDTO) content;
        dbSsInfos.clear();
        // A null or empty list saves nothing and leaves infoLists empty, which brings up the empty
        // layout.
        if (infoListDTO.getSsInfoList() != null && infoListDTO.getSsInfoList().size() > 0) {
            for (DocSsInfoListDTO.SsInfo ssInfo : infoListDTO.getSsInfoList()) {
                DbSsInfo dbSsInfo = new DbSsInfo();
                dbSsInfo.setInfoId(ssInfo.getInfoId());
                dbSsInfo.setInfoTitle(ssInfo.getInfoTitle());
                dbSsInfo.setImgId1(ssInfo.getImgId1());
                dbSsInfo.setImgId2(ssInfo.getImgId2());
                dbSsInfo.setImgId3(ssInfo.getImgId3());
                dbSsInfo.setDispType(ssInfo.getDispType());
                dbSsInfos.add(dbSsInfo);
                // Each item is saved as it is copied, so the database fills in the same order as
                // the list.
                daoManager.saveSsInfo(dbSsInfo);
            }
        }
        // Refilled in place rather than replaced so the adapter's reference stays valid.
        infoLists.clear();
        infoLists.addAll(dbSsInfos);
        listviewAdapter.notifyDataSetChanged();
    }

    private ImageCycleView.AdCycleViewListener mAdCycleViewListener = new ImageCycleView.AdCycleViewListener() {

        @Override
        public void onClick(int currentIndex, View imageView) {
            // A banner without a link does nothing when tapped; otherwise its URL opens in the
            // in-app browser.
            if (!TextUtils.isEmpty(mImage.get(currentIndex).getUrl())) {
                Intent intent = new Intent(mContext, BrowserActivity.class);
                intent.putExtra(BrowserActivity.BROWSER_URL, mImage.get(currentIndex).getUrl());
                startActivity(intent);
            }
        }

        @Override
        public void onDisplayImage(String imageURL, ImageView imageView) {
            // The default banner picture stands in while loading, on failure and for an empty URI,
            // and images are cached in memory and on disk.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.banner_pic_default)
                    .showImageOnFail(R.drawable.banner_pic_default)
                    .showImageForEmptyUri(R.drawable.banner_pic_default)
                    .cacheInMemory(true).cacheOnDisk(true)
                    .build();
            ImageLoader.getInstance().displayImage(imageURL, imageView, options);
        }
    };

    /**
     * One handler for the header icons, the login and bind buttons, the eye toggle and the three
     * location-based finders.
     */
    @OnClick({R.id.iv_hall_search, R.id.iv_hall_scan, R.id.iv_hall_message,
            R.id.btn_hall_login, R.id.btn_hall_bindcard,
            R.id.iv_hall_hide,R.id.iv_hall_find_hospital,
            R.id.iv_hall_find_drug_store,R.id.iv_hall_find_gov})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_hall_search:
                startActivity(new Intent(mContext,SearchActivity.class));
                break;
            case R.id.iv_hall_scan:
                // The scan icon only shows a toast saying the feature is not available yet.
                ToastUtils.showShort("暂未开通该功能");
                break;
            case R.id.iv_hall_message:
                //消息中心
                startActivity(new Intent(mContext, MessageListActivity.class));
                break;
            case R.id.btn_hall_login:
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case R.id.btn_hall_bindcard:
                startActivity(new Intent(mContext, BindSocialCardActivity.class));
                break;
            // Flips isHide and swaps the eye icon, then redraws the figures through initTop, which
            // toasts instead if no summary has arrived.
            case R.id.iv_hall_hide:
                if(!isHide){
                    hideView.setImageResource(R.mipmap.eye_close);
                    isHide = true;
                }else{
                    hideView.setImageResource(R.mipmap.eye_open);
                    isHide = false;
                }
                initTop();
                break;
            case R.id.iv_hall_find_hospital:
                // All three finders share this flow: if a rationale is needed, a dialog asks first
                // and confirming requests again, while cancelling does nothing; denial opens the
                // app's settings page, and a grant opens the finder screen.
                PermissionUtils.permission("android.permission-group.LOCATION")
                        .rationale(new PermissionUtils.OnRationaleListener() {
                            @Override
                            public void rationale(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                                DialogUtils.showCircleDialog(mContext, "提示", "该功能需要提供定位权限，是否确认提供该权限", "确认提供", "暂不提供", "", 2, new DialogUtils.ConfirmCallback() {
                                    @Override
                                    public void onConfirm() {
                                        shouldRequest.again(true);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                            }
                        }).callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        startActivity(new Intent(mContext,FindHospitalActivity.class));
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        PermissionUtils.launchAppDetailsSettings();
                    }
                }).request();
                break;
            case R.id.iv_hall_find_drug_store:
                // Same permission flow as the hospital finder, opening the pharmacy finder when
                // granted.
                PermissionUtils.permission("android.permission-group.LOCATION")
                        .rationale(new PermissionUtils.OnRationaleListener() {
                            @Override
                            public void rationale(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                                DialogUtils.showCircleDialog(mContext, "提示", "该功能需要提供定位权限，是否确认提供该权限", "确认提供", "暂不提供", "", 2, new DialogUtils.ConfirmCallback() {
                                    @Override
                                    public void onConfirm() {
                                        shouldRequest.again(true);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                            }
                        }).callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        startActivity(new Intent(mContext, FindPharmacyActivity.class));
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        PermissionUtils.launchAppDetailsSettings();
                    }
                }).request();
                break;
            case R.id.iv_hall_find_gov:
                // Same permission flow again, opening the agency finder when granted.
                PermissionUtils.permission("android.permission-group.LOCATION")
                        .rationale(new PermissionUtils.OnRationaleListener() {
                            @Override
                            public void rationale(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                                DialogUtils.showCircleDialog(mContext, "提示", "该功能需要提供定位权限，是否确认提供该权限", "确认提供", "暂不提供", "", 2, new DialogUtils.ConfirmCallback() {
                                    @Override
                                    public void onConfirm() {
                                        shouldRequest.again(true);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                            }
                        }).callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        startActivity(new Intent(mContext, FindAgenciesActivity.class));
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        PermissionUtils.launchAppDetailsSettings();
                    }
                }).request();
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        super.onResume();
        // Paired with pushImageCycle in onPause so the carousel only cycles while the tab is
        // visible.
        mAdView.startImageCycle();
        // Refreshed on every resume; onItemClick depends on this being set.
        userInfoStore = UserInfoStore.getInstance();
        // Three states: not logged in shows the login button, logged in without a card shows the
        // bind prompt, and logged in with a card shows the figures panel.
        if (userInfoStore.getUserDTO() != null) {
            btnHallLogin.setVisibility(View.GONE);
            //判断是否绑定
            if (userInfoStore.getUserDTO().getMiId().equals("")) {
                llBindCard.setVisibility(View.VISIBLE);
                tvBindName.setText("欢迎 " + userInfoStore.getUserDTO().getUserCode());
                //数据处理
                tvHallTotal.setText("----");
                tvHallInput.setText("----");
            } else {
                llBindCard.setVisibility(View.GONE);
                llHallHide.setVisibility(View.VISIBLE);
                // The summary is requested on every resume, so the figures refresh each time the
                // tab returns.
                getBasicInfo();
            }
        } else {
            btnHallLogin.setVisibility(View.VISIBLE);
            llHallHide.setVisibility(View.GONE);
            tvHallTotal.setText("----");
            tvHallInput.setText("----");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the carousel timer that onResume started.
        mAdView.pushImageCycle();
    }

    /**
     * The listener interface requires this; login changes are picked up in onResume instead.
     */
    @Override
    public void onLoginStateChanged(int event, UserDTO userDTO) {

    }

    @Override
    public void onMyInfoDTOChanged(MyInfoDTO myInfoDto) {

    }

    /**
     * A message change only needs the badge recounted from the database.
     */
    @Override
    public void onMessageDTOChanged() {
        changeMyInfoDto();
    }
    @SuppressLint("SetTextI18n")
    private void changeMyInfoDto() {
        // Counts the stored unread messages for the user's miId: more than 99 shows "99+" (120
        // gives "99+", 7 gives "7"), and 0 hides the badge.
        UserDTO userDTO = UserInfoStore.getInstance().getUserDTO();
        if (userDTO != null) {
            String miId = userDTO.getMiId();
            // A logged-in user with a null miId leaves the badge as it was, while no user at all
            // hides it.
            if (miId != null) {
                List<?> infos = daoManager.queryUnreadMessages(miId);
                int count = infos.size();
                if(count>0){
                    badge.show();
                    if(count>99){
                        badge.setText("99+");
                    }else{
                        badge.setText(count+"");
                    }
                }else{
                    badge.hide();
                }
            }
        } else {
            badge.hide();
        }

    }
}
