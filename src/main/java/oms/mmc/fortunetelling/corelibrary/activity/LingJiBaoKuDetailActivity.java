/*
 * Shows the store detail of a plugin module and lets the user download, update or open it. The
 * activity builds the detail fragment by class name from its intent extras and keeps that one
 * instance. The fragment fixes `appInfo` in onCreate, then asks the server for the app's detail
 * through `loadCallback`. Once the views exist it draws whatever `appInfo` holds and shows a
 * spinner. The operate button acts on `appInfo.status`, and package changes and activity results
 * feed back into `BaoKuManager` and `updateView`. The static helpers turn raw detail values into
 * display text.
 */
package oms.mmc.fortunetelling.corelibrary.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import com.velviria.core.log.LogUtil;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.baselibrary.container.BaseContainerActivity;
import oms.mmc.fortunetelling.baselibrary.model.PlugAppInfo;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.fortunetelling.baselibrary.widget.LoadingDialog;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.baoku.BaoKuAppInfo;
import oms.mmc.fortunetelling.corelibrary.baoku.BaoKuManager;
import oms.mmc.fortunetelling.corelibrary.baoku.PackageStatusListener;
import oms.mmc.fortunetelling.corelibrary.core.PluginController;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.fortunetelling.corelibrary.util.ImageCacheParams;
import oms.mmc.fortunetelling.corelibrary.util.ImageResizer;

/**
 * The store detail of a module that is not on the device: hosts the detail fragment with the
 * extras packageName and baokuappinfo (a BaoKuAppInfo). The fragment is named here, not linked: a
 * build without it finishes this screen.
 */
public class LingJiBaoKuDetailActivity extends BaseContainerActivity {
    static final String DETAIL_FRAGMENT =
            "oms.mmc.fortunetelling.corelibrary.activity.LingJiBaoKuDetailActivity$LingJiBaoKuDetailFragment";

    private BaseFragment fragment;

    @Override
    public BaseFragment getMainFragment() {
        // Built once and cached; if instantiation fails the field stays null, so null is returned
        // after finish() and the next call tries again.
        if (fragment == null) {
            // The arguments are the ones the fragment's newInstance(pkgName, baoKuAppInfo) gives.
            Bundle args = new Bundle();
            // These keys must match the ones the fragment reads in onCreate and the ones
            // newInstance writes.
            args.putString("packageName", getIntent().getStringExtra("packageName"));
            args.putParcelable("baokuappinfo", getIntent().getParcelableExtra("baokuappinfo"));
            try {
                // Fragment.instantiate throws a RuntimeException subclass when the class cannot be
                // found or created; that is what the catch below handles.
                fragment = (BaseFragment) Fragment.instantiate(this, DETAIL_FRAGMENT, args);
            } catch (RuntimeException e) {
                LogUtil.error(e.getMessage());
                finish();
            }
        }
        return fragment;
    }

    /**
     * 宝库详情
     */
    public static class LingJiBaoKuDetailFragment extends BaseLingJiMMCFragment implements View.OnClickListener, PackageStatusListener {

        private TextView scoreText;
        private TextView titleText;
        private TextView contentText;
        private TextView recommendText;
        private Button operateButton;
        private ImageView iconView;
        ViewGroup shotscreenContainer;
        private BaoKuManager baoKuManager;
        BaoKuAppInfo appInfo;
        ImageResizer imageLoader;
        String timeFormat;
        LoadingDialog progressDialog;
        TextView infoText;


        /**
         * Created with the fragment itself, so it already exists when onCreate sends the detail
         * request.
         */
        private oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback<oms.mmc.fortunetelling.baselibrary.api.model.ApiResult> loadCallback = new BaoKuInfoCallback(this);

        public LingJiBaoKuDetailFragment() {
            super();
        }

        private void appendInfo(TextView textView, int stringId, String value, boolean isWrap) {
            // Builds "label : value", e.g. "Size : 2.00MB", and appends it, so every call adds to
            // the text already in the view.
            String value2 = getString(stringId) + " : " + value;
            if (isWrap) {
                value2 += "\n";
            }
            textView.append(value2);
        }

        // Package-level access to the private helpers of this fragment
        static String formatDownloadCount(int count) {
            // Upper bounds are exclusive: 50 gives "50~100", 750 gives "500~1000", and zero or
            // negative counts give "<50".
            if (count < 50) {
                return "<50";
            }
            if (count < 100) {
                return "50~100";
            }
            if (count < 500) {
                return "100~500";
            }
            if (count < 1000) {
                return "500~1000";
            }
            if (count < 5000) {
                return "1000~5000";
            }
            if (count < 10000) {
                return "5000~10000";
            }
            if (count < 50000) {
                return "10000~50000";
            }
            if (count < 100000) {
                return "50000~100000";
            }
            // From here the buckets only give a lower bound: 150000 gives ">100000", 300000 gives
            // ">200000", and 500000 or more gives ">500000".
            if (count < 200000) {
                return ">100000";
            }
            if (count < 500000) {
                return ">200000";
            }
            return ">500000";
        }

        static void appendInfoLine(LingJiBaoKuDetailFragment fragment, TextView textView, int stringId, String value) {
            fragment.appendInfo(textView, stringId, value, true);
        }

        static void loadIconFor(LingJiBaoKuDetailFragment fragment, String iconUrl) {
            fragment.loadIcon(iconUrl);
        }

        static String formatFileSize(String txt) {
            return formatSize(txt);
        }

        static void appendLastInfo(LingJiBaoKuDetailFragment fragment, TextView textView, int stringId, String value) {
            fragment.appendInfo(textView, stringId, value, false);
        }

        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            Bundle arguments = getArguments();
            // A non-empty packageName wins, and appInfo is then a bare object holding only that
            // name. Otherwise the parcelled BaoKuAppInfo is used. One of the two must be present,
            // because appInfo is read a few lines below.
            String pkgName = arguments.getString("packageName");
            if (!StringUtils.isEmpty(pkgName)) {
                appInfo = new BaoKuAppInfo();
                appInfo.packageName = pkgName;
            } else {
                appInfo = arguments.getParcelable("baokuappinfo");
            }

            baoKuManager = new BaoKuManager(getActivity(), this);

            // Icons are decoded down to the thumbnail dimension and cached on disk under
            // "appicons" through the fragment manager.
            int longest = getResources().getDimensionPixelSize(R.dimen.lingji_baoku_image_thumbnail_size);

            ImageCacheParams cacheParams = new ImageCacheParams(getActivity(), "appicons");
            cacheParams.init();

            imageLoader = new ImageResizer(getActivity(), longest);
            imageLoader.addImageCache(getFragmentManager(), cacheParams);

            timeFormat = getString(R.string.lingji_baoku_time_format);
            // Sends the detail request now; its answer reaches this fragment through loadCallback.
            oms.mmc.fortunetelling.baselibrary.pay.ApiClient.requestAppDetail(appInfo.appId, appInfo.packageName, loadCallback);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);

            // -1 is Activity.RESULT_OK. Code 10086 retries the download of the current appInfo,
            // and a successful login starts the download from the details the login screen
            // returned.
            if (requestCode == 10086 && resultCode == -1) {
                baoKuManager.download(appInfo);
            } else if (requestCode == baoKuManager.loginRequestCode && resultCode == -1) {
                String pluginId = data.getStringExtra("pluginId");
                String appName = data.getStringExtra("title");
                String packageName = data.getStringExtra("name");
                String downloadUrl = data.getStringExtra("packageName");
                int versionCode = data.getIntExtra("versionCode", 0);
                baoKuManager.startDownload(pluginId, appName, packageName, downloadUrl, versionCode);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Request code 1 is the one the operate button uses when it asks for storage and
            // phone-state permissions. Any denied permission shows a short failure toast.
            if (requestCode == 1) {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getActivity(), "获取权限失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }

        @Override
        public View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
            // Inflated without a parent, so the layout root's own layout parameters are not
            // applied.
            return inflater.inflate(R.layout.lingji_activity_baoku_detail, null);
        }

        @SuppressLint("NewApi")
        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            iconView = (ImageView) view.findViewById(R.id.baoku_icon);
            titleText = (TextView) view.findViewById(R.id.baoku_title_text);
            contentText = (TextView) view.findViewById(R.id.baoku_content);
            scoreText = (TextView) view.findViewById(R.id.baoku_scroe_text);
            operateButton = (Button) view.findViewById(R.id.baoku_operate_button);
            infoText = (TextView) view.findViewById(R.id.baoku_info_text);
            recommendText = (TextView) view.findViewById(R.id.baoku_recommend);
            shotscreenContainer = (ViewGroup) view.findViewById(R.id.baoku_shotscreen_container);

            operateButton.setOnClickListener(this);

            // This runs before the detail request has answered, so the screen first shows only
            // what appInfo already holds.
            updateView();

            progressDialog = new LoadingDialog(getActivity());
            // The spinner cannot be closed by tapping outside it, so the user stays on this screen
            // while the detail loads.
            progressDialog.dialog.show();

            // With a null URL, an installed plugin still gets its own icon from PluginController;
            // otherwise the image loader is given no address.
            loadIcon(null);
        }

        private void loadIcon(String iconUrl) {
            // Prefers the icon of an installed plugin over the store's icon URL.
            PlugAppInfo plugAppInfo = PluginController.queryPlugin(appInfo.packageName);
            LogUtil.log("LingJiMiaoSuan", "icon url:" + iconUrl);
            if (plugAppInfo == null) {
                LogUtil.log("LingJiMiaoSuan", "icon url:" + iconUrl);
                imageLoader.loadImage(iconUrl, iconView);
            } else {
                PluginController.loadIcon(getActivity(), iconView, plugAppInfo);
                LogUtil.log("LingJiMiaoSuan", "icon url:" + plugAppInfo.iconUrl);
            }
        }


        @SuppressWarnings("ConstantConditions")
        @SuppressLint("NewApi")
        void updateView() {
            // Refreshes appInfo.status from the device before the button is drawn for it.
            baoKuManager.updateStatus(appInfo);

            titleText.setText(appInfo.title);
            contentText.setText(appInfo.content);
            recommendText.setText(appInfo.recommend);

            // A free module with a nonzero score shows that score struck through. setFlags
            // replaces every paint flag, so the other branch must set the normal flags again to
            // clear an earlier strike-through.
            if (appInfo.isFree && appInfo.score != 0) {
                scoreText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                scoreText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            }
            scoreText.setText(String.valueOf(appInfo.score));

            UserManager.getInstance().getUserInfo();
            // Status 0 means download, 1 update, 2 xianmian and 3 open; any other value leaves the
            // button's text and background as they were.
            switch (appInfo.status) {
                case 0:
                    operateButton.setText(R.string.lingji_baoku_status_download);
                    operateButton.setBackgroundResource(R.drawable.lingji_baoku_download);
                    break;
                case 1:
                    operateButton.setText(R.string.lingji_baoku_status_update);
                    operateButton.setBackgroundResource(R.drawable.lingji_baoku_update);
                    break;
                case 2:
                    operateButton.setText(R.string.lingji_baoku_status_xianmian);
                    operateButton.setBackgroundResource(R.drawable.lingji_baoku_xianmian);
                    break;
                case 3:
                    operateButton.setText(R.string.lingji_baoku_status_open);
                    operateButton.setBackgroundResource(R.drawable.lingji_baoku_open);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onClick(View view) {
            if (view == operateButton) {
                // Statuses 0 to 2 all lead to a download, while 3 launches the installed package.
                switch (appInfo.status) {
                    case 0:
                    case 1:
                    case 2:

                        // Runtime permissions only exist from Android 6.0 (M), so older systems
                        // download straight away.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            baoKuManager.download(appInfo);
                        } else {
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(getActivity(), new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_PHONE_STATE
                                }, 1);
                            } else {
                                oms.mmc.fortunetelling.baselibrary.pay.DownloadHelper.prepare(getActivity());
                                baoKuManager.download(appInfo);
                            }
                        }
                        break;
                    case 3:
                        oms.mmc.util.AppInfoUtils.launchApp(getActivity(), appInfo.packageName);
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onPackageChanged(String packageName) {
            // Ignores changes to other packages. A match re-reads the status, so the button can
            // switch, for example, from download to open after an install.
            if (packageName.equals(appInfo.packageName)) {
                baoKuManager.updateStatus(appInfo);
                updateView();
            }
        }

        @Override
        protected void bindLeftButton(Button leftButton) {
            super.bindLeftButton(leftButton);
            // The back button shows the module's title, falling back to the app name while the
            // title is empty.
            if (!oms.mmc.fortunetelling.baselibrary.util.StringUtils.isEmpty(appInfo.title)) {
                leftButton.setText(appInfo.title);
            } else {
                leftButton.setText(R.string.lingji_app_name);
            }
        }

        @Override
        public String getPageName() {
            return null;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Releases the icon cache opened in onCreate.
            imageLoader.closeCache();
            BaoKuManager baoKuManager = this.baoKuManager;
            try {
                // unregisterReceiver throws when the receiver is not registered; the catch keeps
                // onDestroy from failing in that case.
                baoKuManager.context.unregisterReceiver(baoKuManager.packageReceiver);
            } catch (Exception e) {
                //Ignore
            }
        }

        /**
         * Writes the same argument keys that the activity builds in getMainFragment.
         */
        public static LingJiBaoKuDetailFragment newInstance(String pkgName, Parcelable baoKuAppInfo) {
            Bundle bundle = new Bundle();
            bundle.putString("packageName", pkgName);
            bundle.putParcelable("baokuappinfo", baoKuAppInfo);
            LingJiBaoKuDetailFragment fragment = new LingJiBaoKuDetailFragment();
            fragment.setArguments(bundle);
            return fragment;
        }


        private static String formatSize(String txt) {
            // Commas are removed first, and the value is read as kilobytes: "2,048" becomes 2048 /
            // 1024 = 2.0, giving "2.00MB". String.format uses the default locale, so some locales
            // print a decimal comma instead. Text that is not an integer comes back without its
            // commas, and null comes back as "".
            String temp = txt == null ? "" : txt.replaceAll(",", "");
            try {
                float size = Integer.parseInt(temp) / 1024.0F;
                temp = String.format("%.2fMB", size);
            } catch (Exception e) {
                //Ignore
            }
            return temp;
        }

        public static String formatDate(Calendar calendar, String format) {
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so January is passed as 1. The format receives year,
            // month and day in that order.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            return String.format(format, year, month, day);
        }
    }
}
