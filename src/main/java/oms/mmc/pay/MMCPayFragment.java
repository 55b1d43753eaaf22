/*
 * Runs a checkout screen. It reads payment parameters from its arguments and prepares a helper for
 * each enabled channel whose SDK class is present; Google Play also needs the store package
 * installed. It then loads the order details from the server and lists only the channels that have
 * a helper. The pay button hands the selected channel to MMCPayController, which reports back
 * through onPaySuccess, onPayFailed and onPayUnknown; these switch the layouts, or for a continued
 * online order return the result to the activity and finish it. payState holds the outcome code
 * (1000 at start, 1001 success, 1002 failed, 1003 unknown, 1004 in progress) and becomes the
 * activity result code. onCreate must build the helpers before onViewCreated filters the channel
 * list, and loadDataToView must store orderSn before onResume can check a WeChat order.
 */
package oms.mmc.pay;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.velviria.base.http.HttpManager;
import com.velviria.base.http.HttpRequest;

import java.util.Collections;
import java.util.List;

import oms.mmc.R;
import oms.mmc.app.MMCApplication;
import app.base.PayStateListener;
import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.util.AppConfig;
import oms.mmc.util.AppInfoUtils;
import oms.mmc.util.TextConverter;
import oms.mmc.util.OnlineConfig;
import oms.mmc.util.LanguageUtils;
import oms.mmc.pay.alipay.AlipayHelper;
import oms.mmc.pay.dialog.DialogCancelListener;
import oms.mmc.pay.dialog.DialogConfirmListener;
import oms.mmc.pay.dialog.PayDialogHelper;
import oms.mmc.pay.dialog.PermissionAcceptListener;
import oms.mmc.pay.dialog.PermissionDenyListener;
import oms.mmc.pay.order.OrderInfoParser;
import oms.mmc.pay.order.OrderInfoRequest;
import oms.mmc.pay.unionpay.UnionPayHelper;
import oms.mmc.pay.wxpay.WxPayHelper;
import oms.mmc.pay.gmpay.GMPayHelper;
import oms.mmc.pay.gmpay.GMPayOrderUtils;
import oms.mmc.pay.gmpay.GMSetupFinishedListener;
import oms.mmc.pay.gmpay.IabHelper;
import oms.mmc.pay.gmpay.IabResult;
import oms.mmc.pay.gmpay.IabServiceConnection;
import oms.mmc.pay.gmpay.OnIabSetupFinishedListener;
import oms.mmc.pay.util.PayLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as both the controller's state listener and its result listener; most lifecycle overrides
 * are final, so subclasses cannot change this flow.
 */
public class MMCPayFragment extends BaseFragment implements PayStateListener, PayResultListener {
    public static final String TAG = MMCPayFragment.class.getSimpleName();
    /**
     * Request code used both by requestPermissions in payWithSelected and by the match in
     * onRequestPermissionsResult; both read this static field, so changing it keeps them paired.
     */
    public static int REQUEST_PERMISSION_CODE = 7000;
    /**
     * Index into payParamsList after sorting and filtering, not into the raw config list;
     * payWithSelected and onResume both read the row at this position.
     */
    protected int selectedIndex = 0;
    //付款中
    protected ProgressDialog progressDialog;
    protected PayDialogHelper dialogHelper;
    protected boolean isDebugMode = false;
    /**
     * Also passed to setResult as the result code, so the host activity sees the last outcome;
     * while it is 1004, handleBackPress refuses to leave.
     */
    protected int payState = 1000;
    /**
     * Set by setNeedRefresh and consumed once in onResume to trigger the WeChat order check.
     */
    protected boolean needRefresh = false;
    protected MMCPayController payController;
    protected PayIntentParams payParams;
    /**
     * Holds only the channels that have a ready helper, in comparator order, so its positions
     * match the adapter rows.
     */
    protected List<MMCPayOnLineParams> payParamsList;
    /**
     * Each helper stays null when its channel is disabled or its SDK class is absent; a null
     * helper removes that channel from the list and makes payWithSelected skip it.
     */
    protected AlipayHelper alipayHelper;
    protected WxPayHelper wxPayHelper;
    protected UnionPayHelper unionPayHelper;
    protected GMPayHelper gmPayHelper;
    protected ListView choiceListView; // 支付渠道选择
    protected View proDetailLayout; // 最上面的一块
    protected View loadLayout; // 商品信息加载中
    protected View sucLayout; // 支付成功之后的view显示
    protected View priceLayout; // 显示产品的价格
    protected TextView proNameView; // 商品名称
    protected TextView proNumView; // 商品编号
    protected TextView proMoneyView; // 价格
    protected TextView proOriginMoneyView; // 原价，用于给原价划删除线
    protected TextView sucProNameView; // 付款成功之后商品名称
    protected Button payButton; // 支付按钮
    protected Button prizeButton; // 优惠抽奖按钮
    protected PayChoiceAdapter payAdapter;
    protected String orderSn;

    /**
     * The Intent itself is stored rather than the params, and onCreate unpacks the PayIntentParams
     * extra from it under the same key. With a null intent no arguments are set, so onCreate
     * finishes the host activity.
     */
    public static MMCPayFragment newInstance(Intent intent) {
        MMCPayFragment payFragment = new MMCPayFragment();
        Bundle bundle = new Bundle();
        if (intent != null) {
            // 支付参数
            bundle.putParcelable("com_velviria_pay_intent_params", intent);
            payFragment.setArguments(bundle);
        }
        return payFragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each missing input below finishes the host activity and returns early, before
        // dialogHelper and payController are created; onCreateView relies on that null
        // dialogHelper.
        Bundle args = getArguments();
        if (null == args) {
            PayLogger.log(TAG, "getArguments参数不能为空");
            getActivity().finish();
            return;
        }
        // fragment 中带参数
        Intent intent = args.getParcelable("com_velviria_pay_intent_params");
        if (null == intent) {
            PayLogger.log(TAG, "Intent 参数数据不能为空");
            getActivity().finish();
            return;
        }
        // The same key names both the argument that holds the Intent and the extra inside that
        // Intent that holds the params.
        payParams = intent.getParcelableExtra("com_velviria_pay_intent_params");
        if (null == payParams) {
            PayLogger.log(TAG, "PayIntentParams 必须不能为空");
            getActivity().finish();
            return;
        }
        if (TextUtils.isEmpty(payParams.productId)) {
            PayLogger.log(TAG, "");
            getActivity().finish();
            return;
        }
        // 加载配置
        OnlineConfig.init(getActivity());
        // A non-zero language type turns isDebugMode on, which later sends the online payment
        // config through TextConverter before it is parsed.
        isDebugMode = LanguageUtils.getLanguageType(getActivity()) != 0;
        // The controller owns the channel helpers: each helper below is created on the controller
        // only if it has none yet, and the fragment keeps a reference to that shared instance.
        payController = new MMCPayController(getActivity(), payParams.appConfig, this); // 支付的逻辑控制
        dialogHelper = new PayDialogHelper(getActivity()); // 对话框的管理
        if (payParams.enableAlipay) {
            // Class.forName only checks whether the SDK is bundled; a ClassNotFoundException
            // leaves the helper null and logs the dependency to add, without stopping the screen.
            try {
                // 判断是否有不包含支付SDK的包
                Class.forName("com.alipay.sdk.app.PayTask");
                alipayHelper = payController.getAlipayHelper(getActivity()); // 支付宝支付以及逻辑处理的Helper
            } catch (ClassNotFoundException e) {
                alipayHelper = null;
                PayLogger.warn(TAG, "没有引入支付宝支付的SDK\n" + "compile 'com.alipay:msp:15.1.3:sdk'\n" + "compile 'com.taobao:utdid:1.0.0'");
            }
        }
        if (payParams.enableWxPay) {
            try {
                Class.forName("com.tencent.mm.sdk.openapi.IWXAPI");
                // 微信支付以及逻辑处理的Helper
                FragmentActivity activity = getActivity();
                if (payController.wxPayHelper == null) {
                    payController.wxPayHelper = new WxPayHelper(activity, payController.payCallback);
                }
                wxPayHelper = payController.wxPayHelper;
                // Registers a state listener wrapping this fragment with the application for this
                // activity.
                MMCApplication.setPayContext(getActivity(), new WxPayStateListener(this));
            } catch (ClassNotFoundException e) {
                wxPayHelper = null;
                PayLogger.warn(TAG, "没有引入微信支付的SDK\n" + "compile 'com.tencent:mmsdk:1.8'");
            }
        }
        if (payParams.enableUnionPay) {
            try {
                Class.forName("com.unionpay.UPPayAssistEx");
                // 银联支付以及逻辑处理的Helper
                if (payController.unionPayHelper == null) {
                    payController.unionPayHelper = new UnionPayHelper(payController.payCallback);
                }
                unionPayHelper = payController.unionPayHelper;
            } catch (ClassNotFoundException e) {
                PayLogger.warn(TAG, "没有引入银联支付的SDK\n" + "compile 'com.union:biiiling:3.3.5'");
                unionPayHelper = null;
            }
        }
        // 如果当前设备存在GooglePlay。
        if (AppInfoUtils.getPackageInfo(getActivity(), "com.android.vending") != null && payParams.enableGMPay) {
            FragmentActivity activity = getActivity();
            String[] productIds = payParams.gmProductIds;
            String[] productNames = payParams.gmProductNames;
            String[] productPrices = payParams.gmProductPrices;
            if (payController.gmPayHelper == null) {
                payController.gmPayHelper = new GMPayHelper(activity, productIds, productNames, productPrices,
                        payController.payCallback);
                GMPayHelper helper = payController.gmPayHelper;
                // 绑定 Google Play 结算服务
                if (helper.iabHelper != null && !helper.iabHelper.setupDone) {
                    GMPayHelper.logDebug("Starting setup.");
                    IabHelper iabHelper = helper.iabHelper;
                    OnIabSetupFinishedListener setupListener = new GMSetupFinishedListener(helper);
                    iabHelper.checkNotDisposed();
                    if (iabHelper.setupDone) {
                        throw new IllegalStateException("IAB helper is already set up.");
                    }
                    iabHelper.logDebug("Starting in-app billing setup.");
                    iabHelper.serviceConnection = new IabServiceConnection(iabHelper, setupListener);
                    // Binds only if some service in the store package answers the billing intent;
                    // otherwise the setup listener is told straight away, with result code 3, that
                    // billing is unavailable.
                    Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    serviceIntent.setPackage("com.android.vending");
                    List<ResolveInfo> services = iabHelper.context.getPackageManager()
                            .queryIntentServices(serviceIntent, 0);
                    if (services != null && !services.isEmpty()) {
                        iabHelper.context.bindService(serviceIntent, iabHelper.serviceConnection,
                                Context.BIND_AUTO_CREATE);
                    } else {
                        setupListener.onIabSetupFinished(new IabResult(3, "Billing service unavailable on device."));
                    }
                }
            }
            gmPayHelper = payController.gmPayHelper;
        }
        // The controller event listener is added only when at least one channel has a helper.
        if (alipayHelper != null || wxPayHelper != null || unionPayHelper != null ||
                gmPayHelper != null) {
            payController.eventHandlers.add(new PayEventListener(this));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreate finished the screen without building its helpers: no view, so nothing is loaded.
        if (dialogHelper == null) {
            return null;
        }
        return inflater.inflate(R.layout.com_velviria_pay_activity_main, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        proDetailLayout = view.findViewById(R.id.com_velviria_pay_pro_detail); // 最上面的商品详细信息那一块
        loadLayout = view.findViewById(R.id.com_velviria_pay_load_layout); // 加载信息的那个View
        sucLayout = view.findViewById(R.id.com_velviria_pay_suc_layout); // 支付成功的View
        priceLayout = view.findViewById(R.id.com_velviria_pay_price_layout);
        proNameView = (TextView) view.findViewById(R.id.com_velviria_pay_pro_name); // 商品名称
        proNumView = (TextView) view.findViewById(R.id.com_velviria_pay_pro_num); // 商品订单号
        proMoneyView = (TextView) view.findViewById(R.id.com_velviria_pay_pro_money); // 商品价格
        proOriginMoneyView = (TextView) view.findViewById(R.id.com_velviria_pay_pro_origin_money); // 原价
        sucProNameView = (TextView) view.findViewById(R.id.com_velviria_pay_suc_pro_name); // 商品名称
        choiceListView = (ListView) view.findViewById(R.id.com_velviria_pay_choice_listview);
        payButton = (Button) view.findViewById(R.id.com_velviria_pay_button);
        prizeButton = (Button) view.findViewById(R.id.com_velviria_prize_button);
        // The prize button appears only when prizes are enabled and the prize key, prize user id
        // and product id are all non-null.
        if (payParams.enablePrize) {
            if (!(payParams.prizeKey == null || payParams.prizeUserId == null || payParams.productId == null)) {
                prizeButton.setVisibility(View.VISIBLE);
            }
        }
        // 加载订单信息
        loadOrderInfo();
        // 处理支付配置
        String payKey = payParams.payConfigKey;
        // An empty payConfigKey falls back to the key "payment", so every caller without its own
        // key shares one channel config.
        if (TextUtils.isEmpty(payKey)) {
            payKey = "payment";
        }
        // The online config is tried first; if its value is empty, or parses to a null or empty
        // list, the local list from loadList is used instead.
        String payInfo = OnlineConfig.getValue(getActivity(), payKey);
        if (!TextUtils.isEmpty(payInfo)) {
            payParamsList = MMCPayOnLineParams.parseList(isDebugMode ? TextConverter.convert(payInfo) : payInfo);
            if (payParamsList == null || payParamsList.size() <= 0) {
                payParamsList = MMCPayOnLineParams.loadList(getActivity(), payParams.enableGMPay);
            }
        } else {
            payParamsList = MMCPayOnLineParams.loadList(getActivity(), payParams.enableGMPay);
        }
        // Sorting comes before filtering, so the removals below keep the comparator's order.
        Collections.sort(payParamsList, new PayOptionComparator(this));
        // Keeps types "1" to "4" only when the matching helper exists and drops every other type;
        // after each remove, i steps back so the element that shifted into slot i is checked next.
        // Example: ["1","2","9"] with no WeChat helper: i=1 removes "2", i goes to 0 then back to
        // 1 and finds "9", which is removed too, leaving ["1"].
        for (int i = 0; i < payParamsList.size(); i++) {
            MMCPayOnLineParams payOption = payParamsList.get(i);
            if (payOption.type.equals("1")) {
                if (alipayHelper == null) {
                    payParamsList.remove(i);
                    i--;
                }
                continue;
            }
            if (payOption.type.equals("2")) {
                if (wxPayHelper == null) {
                    payParamsList.remove(i);
                    i--;
                }
                continue;
            }
            if (payOption.type.equals("3")) {
                if (unionPayHelper == null) {
                    payParamsList.remove(i);
                    i--;
                }
                continue;
            }
            if (payOption.type.equals("4")) {
                if (gmPayHelper == null) {
                    payParamsList.remove(i);
                    i--;
                }
                continue;
            }
            payParamsList.remove(i);
            i--;
        }
        // The adapter also serves as the item click listener, and ChoiceItemListener receives the
        // row the user picks.
        payAdapter = new PayChoiceAdapter(getActivity(), payParamsList);
        payAdapter.choiceListener = new ChoiceItemListener(this);
        choiceListView.setOnItemClickListener(payAdapter);
        choiceListView.setAdapter(payAdapter);
        payButton.setOnClickListener(new PayClickListener(this));
        prizeButton.setOnClickListener(new PayClickListener(this));
    }

    /**
     * Called on view creation and again after a prize comes back. The progress dialog goes to
     * OrderInfoCallback, and the request is tagged with this fragment so onDestroy can cancel it.
     */
    protected final void loadOrderInfo() {
        ProgressDialog progressDialog = dialogHelper
                .showProgressDialog(R.string.com_velviria_pay_order_info_request);
        proDetailLayout.setVisibility(View.GONE);
        PayIntentParams param = payParams;
        // 订单信息请求
        OrderInfoRequest orderInfoRequest = new OrderInfoRequest();
        orderInfoRequest.productId = param.productId;
        orderInfoRequest.productName = param.productName;
        // A positive price wins; otherwise amount is sent. For example, price 0 with amount 30
        // sends 30.
        orderInfoRequest.price = param.price > 0 ? param.price : param.amount;
        // A continued online order (non-empty onlineOrderId and orderType 1) is identified by its
        // online ids; any other order sends its server id and the current prize.
        if (!(TextUtils.isEmpty(param.onlineOrderId)) && param.orderType == 1) {
            orderInfoRequest.onlineOrderId = param.onlineOrderId;
            orderInfoRequest.onlineServerId = param.onlineServerId;
        } else {
            orderInfoRequest.serverIds = new String[]{param.serverId};
            orderInfoRequest.prize = param.prize;
        }
        String url = OrderInfoRequest.buildUrl(getActivity(), orderInfoRequest);
        String extraStr = RequestUtils.decode(new int[]{});
        // 线上接口继续支付的单使用另一个参数
        if (!(TextUtils.isEmpty(payParams.onlineOrderId)) && payParams.orderType == 1) {
            extraStr = RequestUtils.decode(new int[]{});
        }
        HttpRequest httpRequest = RequestFactory.buildRequest(url, extraStr);
        // 发起接口请求
        HttpManager.getInstance(getActivity()).addRequest(httpRequest, new OrderInfoCallback(this, progressDialog), this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 88888 carries a prize back in the "prize" extra, so data must be non-null
        // here; the order is reloaded so the shown price reflects it. Every other result is passed
        // on to the controller.
        if (resultCode == 88888) {
            payParams.prize = data.getStringExtra("prize");
            loadOrderInfo();
        } else {
            payController.onActivityResult(requestCode, resultCode, data);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, since READ_PHONE_STATE is the only permission
        // requested with this code; a grant resumes the UnionPay payment through startPay.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startPay();
            } else {
                // 提示需要读取手机状态的权限
                PayDialogHelper dialogHelper = this.dialogHelper;
                android.support.v7.app.AlertDialog.Builder builder =
                        new android.support.v7.app.AlertDialog.Builder(dialogHelper.context);
                builder.setTitle(R.string.com_velviria_pay_tips);
                builder.setMessage(R.string.com_velviria_pay_persmission_read_phone_state);
                builder.setNegativeButton(R.string.com_velviria_pay_persmission_din, new PermissionDenyListener(dialogHelper));
                builder.setPositiveButton(R.string.com_velviria_pay_persmission_acc, new PermissionAcceptListener(dialogHelper));
                builder.create().show();
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPaySuccess(String from, String orderNumber, MMCPayController.ServiceContent serviceContent) {
        payState = 1001;
        dialogHelper.onPaySucceeded();
        PayDialogHelper.dismissDialog(progressDialog);
        if (!TextUtils.isEmpty(payParams.onlineOrderId)) {
            returnResult();
            getActivity().finish();
        } else {
            proDetailLayout.setVisibility(View.GONE);
            loadLayout.setVisibility(View.GONE);
            sucLayout.setVisibility(View.VISIBLE);
            choiceListView.setVisibility(View.GONE);
            payButton.setVisibility(View.VISIBLE);
            sucProNameView.setText(payParams.productName);
            payButton.setText(R.string.com_velviria_pay_act_pay_confirm_suc_see);
            if (payParams.enablePrize) {
                prizeButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onPayFailed(String from, String error, MMCPayController.ServiceContent serviceContent) {
        // Failure and unknown outcomes take the same path, dismissing the paying dialog and
        // calling refreshPayView, and differ only in the stored code.
        payState = 1002;
        PayDialogHelper.dismissDialog(progressDialog);
        refreshPayView();
    }

    @Override
    public final void onPayUnknown(String from, String tips, MMCPayController.ServiceContent serviceContent) {
        payState = 1003;
        PayDialogHelper.dismissDialog(progressDialog);
        refreshPayView();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("com_velviria_pay_intent_params", payParams);
        super.onSaveInstanceState(outState);
    }

    /**
     * Replaces payParams with the copy saved by onSaveInstanceState; the bundle must contain that
     * key, or payParams becomes null.
     */
    public final void restoreParams(Bundle savedInstanceState) {
        payParams = savedInstanceState.getParcelable("com_velviria_pay_intent_params");
    }

    /**
     * Dispatches on the selected row's type: "2" is WeChat, "3" UnionPay, "4" Google Play, and any
     * other value goes to Alipay. selectedIndex must be a valid position in payParamsList. Each
     * branch sets payState to 1004 before handing off, except UnionPay, which sets it inside
     * startPay.
     */
    protected final void payWithSelected() {
        MMCPayOnLineParams selectedPay = payParamsList.get(selectedIndex);
        if (PayLogger.isDebug) {
            Toast.makeText(getActivity(), selectedPay.name, Toast.LENGTH_SHORT).show();
        }
        if (selectedPay.type.equals("2")) {
            // 微信支付
            if (wxPayHelper != null) {
                payState = 1004;
                payController.payWithWx(getActivity(), wxPayHelper, payParams.productId, payParams.serverId, payParams.serviceContent, payParams.productName, payParams.productTitle, payParams.orderCheckUrl, payParams.prize, payParams.onlineOrderId, payParams.orderType);
            }
        } else if (selectedPay.type.equals("3")) {
            // 银联支付
            if (unionPayHelper != null) {
                try {
                    // On Android 6.0 or later with checkPhoneStatePermission set, a missing
                    // READ_PHONE_STATE grant triggers a request and returns before the loading
                    // layout is shown; onRequestPermissionsResult then starts the payment.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // 是6.0的系统
                        if (payParams.checkPhoneStatePermission) {
                            boolean getPhoneState = false;
                            if (Build.VERSION.SDK_INT >= 23 && payParams.checkPhoneStatePermission) {
                                getPhoneState = ContextCompat.checkSelfPermission(getActivity(),
                                        Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED;
                            }
                            if (getPhoneState) {
                                ActivityCompat.requestPermissions(getActivity(), new String[]{
                                        Manifest.permission.READ_PHONE_STATE}, REQUEST_PERMISSION_CODE);
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                }
                // Any exception thrown during the permission check is swallowed and the payment
                // starts anyway.
                startPay();
            }
        } else if (selectedPay.type.equals("4")) {
            // GooglePlay支付
            if (gmPayHelper != null) {
                // Google Play first registers the order with the server. GMAddOrderCallback
                // receives the built order content, the ids, the service content and the helper
                // for the next step.
                payState = 1004;
                progressDialog = dialogHelper.showProgressDialog(R.string.com_velviria_pay_order_paying);
                MMCPayController controller = payController;
                FragmentActivity activity = getActivity();
                GMPayHelper helper = gmPayHelper;
                String productId = payParams.productId;
                String serverId = payParams.serverId;
                MMCPayController.ServiceContent serviceContent = payParams.serviceContent;
                // orderServerId holds the same serverId value and is passed to the callback as a
                // separate argument.
                String orderServerId = payParams.serverId;
                String prize = payParams.prize;
                String onlineOrderId = payParams.onlineOrderId;
                int orderType = payParams.orderType;
                // The flow and onlineOrderId are set on the controller before the add-order
                // request is sent.
                controller.payFlow = MMCPayController.MMCPayFlow.GMPAY;
                controller.onlineOrderId = onlineOrderId;
                // 先向服务端添加订单
                String orderContent = GMPayOrderUtils.buildAddOrderContent(activity, controller.appConfig, productId,
                        serverId, serviceContent, prize, onlineOrderId, orderType, controller.orderSn);
                // serviceContent must be non-null on this path, because its content is read for
                // the log.
                PayLogger.log(MMCPayController.TAG,
                        "[GMPay] [Order] [Add] 支付第一步请求添加订单时候开发者生成的ServiceContent内容:\n"
                                + serviceContent.content);
                controller.orderClient.addOrder(activity, orderContent, new GMAddOrderCallback(controller, activity,
                        onlineOrderId, orderContent, productId, serverId, serviceContent, helper, orderServerId));
            }
        } else {
            // 支付宝支付
            if (alipayHelper != null) {
                payState = 1004;
                payController.payWithAlipay(getActivity(), alipayHelper, payParams.productId, payParams.serverId, payParams.serviceContent, payParams.alipayParam, payParams.productName, payParams.productTitle, payParams.prize, payParams.onlineOrderId, payParams.orderType);
            }
        }
        // This switch to the loading layout runs after every branch; only the permission request's
        // early return skips it.
        proDetailLayout.setVisibility(View.GONE);
        loadLayout.setVisibility(View.VISIBLE);
        sucLayout.setVisibility(View.GONE);
        choiceListView.setVisibility(View.GONE);
        payButton.setVisibility(View.GONE);
        if (payParams.enablePrize) {
            prizeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Hands payParams back to the host activity with payState as the result code; nothing is set
     * when the fragment is detached.
     */
    protected final void returnResult() {
        Intent data = new Intent();
        Bundle args = new Bundle();
        args.putParcelable("com_velviria_pay_intent_params", payParams);
        data.putExtras(args);
        if (getActivity() != null) {
            getActivity().setResult(payState, data);
        }
    }

    /**
     * Returns true to consume the back press while a payment is running (payState 1004) and shows
     * a wait toast. In every other state it sets the result first and returns false, so the host
     * can close.
     */
    public final boolean handleBackPress() {
        if (payState == 1004) {
            Toast.makeText(getActivity(), R.string.com_velviria_pay_act_confirm_loading, Toast.LENGTH_SHORT).show();
            return true;
        } else {
            returnResult();
            return false;
        }
    }

    public final void setNeedRefresh() {
        needRefresh = true;
    }

    /**
     * Deletes the entry keyed by orderSn from the private preferences file; orderSn is the order
     * number stored by loadDataToView.
     */
    public final void removeLocalOrder() {
        PayLogger.log(TAG, "处理完成删除本地订单信息 OrderID : " + payParams.orderSn);
        SharedPreferences sp = getActivity().getSharedPreferences("oms.mmc.pay.wechat.save.new", Context.MODE_PRIVATE);
        sp.edit().remove(payParams.orderSn).apply();
    }

    /**
     * Used only for UnionPay, both directly from payWithSelected and after the phone state
     * permission is granted.
     */
    private void startPay() {
        payState = 1004;
        payController.pay(getActivity(), unionPayHelper, payParams.productId, payParams.serverId,
                payParams.serviceContent, payParams.prize, payParams.onlineOrderId, payParams.orderType);
    }

    /**
     * After a failed or unknown result, a continued order is returned and closed. Any other order
     * gets the details, channel list and pay button back so the user can choose again, and only
     * that branch calls onPayNotCompleted.
     */
    private void refreshPayView() {
        // 如果是续单的数据，则直接返回回调数据
        if (!TextUtils.isEmpty(payParams.onlineOrderId)) {
            returnResult();
            getActivity().finish();
        } else {
            // 如果是非续单
            // 设置界面
            proDetailLayout.setVisibility(View.VISIBLE);
            loadLayout.setVisibility(View.GONE);
            sucLayout.setVisibility(View.GONE);
            choiceListView.setVisibility(View.VISIBLE);
            payButton.setVisibility(View.VISIBLE);
            payButton.setText(R.string.com_velviria_pay_act_confirm_pay);
            if (payParams.enablePrize) {
                prizeButton.setVisibility(View.VISIBLE);
            }
            dialogHelper.onPayNotCompleted();
        }
    }

    /**
     * Confirming runs RetryLoadListener for this fragment, and cancelling goes to
     * DialogCancelListener. A dialog already cached on dialogHelper keeps the listeners from when
     * it was first built.
     */
    void retryLoadOrderInfo() {
        PayDialogHelper dialogHelper = this.dialogHelper;
        RetryLoadListener retryListener = new RetryLoadListener(this);
        // 重试对话框只创建一次
        if (dialogHelper.retryDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(dialogHelper.context);
            builder.setMessage(R.string.com_velviria_pay_retry_message);
            builder.setPositiveButton(R.string.com_velviria_pay_confirm, new DialogConfirmListener(dialogHelper, retryListener));
            builder.setNegativeButton(R.string.com_velviria_pay_cancel, new DialogCancelListener(dialogHelper));
            dialogHelper.retryDialog = builder.create();
        }
        dialogHelper.retryDialog.show();
    }

    /**
     * A null parse result leaves every view unchanged and orderSn unset. For a continued online
     * order, the server's ids and names overwrite payParams, and a type 1 service content is built
     * from the ids when the caller gave none.
     */
    void loadDataToView(String dataJson) {
        OrderInfoParser orderInfoParser = OrderInfoParser.parse(dataJson);
        if (null != orderInfoParser) {
            // --------------继续支付业务逻辑--------------
            if (!TextUtils.isEmpty(payParams.onlineOrderId) && payParams.orderType == 1) {
                payParams.serverId = orderInfoParser.serverId;
                payParams.productName = orderInfoParser.productName;
                payParams.productTitle = orderInfoParser.productTitle;
                if (payParams.serviceContent == null) {
                    JSONObject serviceContentJson = new JSONObject();
                    // A JSONException is only printed, and the keys already put are still used for
                    // the service content.
                    try {
                        serviceContentJson.put("product_id", payParams.productId);
                        serviceContentJson.put("server_id", payParams.serverId);
                        serviceContentJson.put("online_server_id", payParams.onlineServerId);
                        serviceContentJson.put("online_order_id", payParams.onlineOrderId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    payParams.serviceContent = new MMCPayController.ServiceContent(1,
                            serviceContentJson.toString());
                }
            }
            // 设置界面
            proDetailLayout.setVisibility(View.VISIBLE);
            proNameView.setText(orderInfoParser.productTitle); // 商品名称
            // useCustomTitle replaces the server title only when the passed title is non-empty.
            if (payParams.useCustomTitle) {
                // 使用传入的商品名称
                String newName = payParams.productTitle;
                if (!TextUtils.isEmpty(newName)) {
                    proNameView.setText(newName);
                }
            }
            proNumView.setText(orderInfoParser.orderNumber); // 商品订单号
            // Storing the number on both objects lets onResume and removeLocalOrder act on the
            // same order the controller pays.
            payParams.orderSn = payController.orderSn = orderInfoParser.orderNumber; // 支付的就是显示的订单
            // In debug builds the online order id replaces the shown number and becomes
            // selectable, while orderSn keeps the server's number.
            if (AppConfig.DEBUG) {
                // 显示可复制的线上订单号
                if (!TextUtils.isEmpty(payParams.onlineOrderId)) {
                    proNumView.setText(payParams.onlineOrderId);
                    proNumView.setTextIsSelectable(true);
                }
            }
            if (payParams.hidePrice) {
                priceLayout.setVisibility(View.GONE);
            } else {
                priceLayout.setVisibility(View.VISIBLE);
                proMoneyView.setText(orderInfoParser.price); // 商品价格
                // The discount shows only when the server sent a discount price and a prize is
                // set; the original price is then struck through along its whole length. For
                // example, price 30 and discountPrice 25 show 25 next to a struck 30.
                if (!(TextUtils.isEmpty(orderInfoParser.discountPrice)) && !(TextUtils
                        .isEmpty(payParams.prize))) {
                    proMoneyView.setText(orderInfoParser.discountPrice); // 实际商品价格
                    proOriginMoneyView.setVisibility(View.VISIBLE); // 原价
                    SpannableStringBuilder builder = new SpannableStringBuilder(orderInfoParser.price);
                    builder.setSpan(new StrikethroughSpan(), 0, builder.length(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    proOriginMoneyView.setText(builder);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 判断微信支付是否完成，回到界面时刷新订单支付信息
        if (needRefresh) {
            needRefresh = false;
            // 最后一次选择的支付方式是微信支付并且订单状态为支付中的时候才进行下面的判断
            if (payParamsList != null && payParamsList.size() > 0 && "2".equals(payParamsList
                    .get(selectedIndex).type) && payState == 1004) {
                // 支付中
                if (!TextUtils.isEmpty(payParams.orderSn)) {
                    // 正在查询是否已经完成支付
                    ProgressDialog progressDialog = dialogHelper.showProgressDialog(R.string.com_velviria_pay_order_check);
                    // The request carries appkey, ordersn, product_id and service_id to the URL
                    // built from orderCheckUrl; OrderCheckCallback receives the progress dialog.
                    String tokenStr = RequestUtils.getUrl(payParams.orderCheckUrl);

                    PayLogger.log(TAG, "" + tokenStr);
                    HttpRequest.Builder builder = new HttpRequest.Builder(tokenStr)
                            .setTimeout(7000, 2);
                    builder.method = 1;
                    HttpRequest httpRequest = builder
                            .addParam("appkey", RequestUtils.getAppKey())
                            .addParam("ordersn", payParams.orderSn)
                            .addParam("product_id", payParams.productId)
                            .addParam("service_id", payParams.serverId).build();
                    PayLogger.log(TAG, "" + payParams.orderSn);
                    HttpManager.getInstance(getActivity()).addRequest(httpRequest, new OrderCheckCallback(this, progressDialog), this);
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (payController != null) {
            payController.onDestroy();
        }
        // 取消掉所有的网络请求
        if (getActivity() != null) {
            HttpManager.getInstance(getActivity()).cancelRequests(this);
        }
    }
}
