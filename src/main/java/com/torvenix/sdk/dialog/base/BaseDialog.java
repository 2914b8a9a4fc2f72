/*
 * Base dialog whose subclasses supply findViews, initListeners and initData, which run in that
 * order each time a layout is set through either overridden setContentView. Dialogs use the
 * BMDialog style and are non-cancelable unless built with the boolean constructor set to true. The
 * class also opens a chat or QR-code link in an installed app. It also shows, at most once per
 * process, a LoginDialog filled in with the stored credentials.
 */
package com.torvenix.sdk.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.torvenix.sdk.CallbackListener;
import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.dialog.LoginDialog;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.utils.TokenUtils;

import java.util.List;

public abstract class BaseDialog extends Dialog {

    /**
     * Resolved once when the class loads and used by every constructor except the one taking an
     * explicit theme.
     */
    private static int dialogTheme = ResourceUtils.getStyle("BMDialog");
    protected Context context;
    /**
     * Static, so each dialog built with a non-null listener replaces it for all dialogs, including
     * showReloginDialog.
     */
    public static CallbackListener callbackListener;
    /**
     * Static and never reset here, so showReloginDialog opens its dialog at most once per process.
     */
    protected static boolean hasShown = false;

    protected BaseDialog(Context context, CallbackListener callbackListener) {
        super(context, dialogTheme);
        this.context = context;
        if (callbackListener != null) BaseDialog.callbackListener = callbackListener;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    protected BaseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    protected BaseDialog(Context context) {
        super(context, dialogTheme);
        this.context = context;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * The only constructor that lets the caller make the dialog cancelable by back key and outside
     * touch.
     */
    protected BaseDialog(Context context, boolean cancelable) {
        super(context, dialogTheme);
        this.context = context;
        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);
    }

    @Override
    public void setContentView(int layoutResID) {
        // findViews has to run before the other hooks because initListeners and initData use the
        // views it looks up.
        super.setContentView(layoutResID);
        onContentViewSet();
        findViews();
        initListeners();
        initData();
    }

    @Override
    public void setContentView(View contentView, ViewGroup.LayoutParams params) {
        super.setContentView(contentView, params);
        onContentViewSet();
        findViews();
        initListeners();
        initData();
    }

    protected abstract void initListeners();

    protected abstract void initData();

    protected abstract void findViews();

    private void onContentViewSet() {
        // do nothing currently
    }

    protected void openQqChat(String qq) {
        // Opens the chat URI built from the given id, with FLAG_ACTIVITY_CLEAR_TOP, when the
        // package is installed; otherwise it only shows a short toast.
        if (isQqInstalled(context)) {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.setAction(Intent.ACTION_VIEW);
            context.startActivity(i);
        } else {
            Toast.makeText(context, "您的手机暂未安装QQ客户端", Toast.LENGTH_SHORT).show();
        }
    }

    private static boolean isQqInstalled(Context context) {
        boolean flag = false;
        // Flag 0 asks for basic package info only. The loop stops at the first exact package-name
        // match, and a null or empty list gives false.
        List<PackageInfo> list = context.getPackageManager().getInstalledPackages(0);

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                String packageName = list.get(i).packageName;
                if ("com.tencent.mobileqq".equals(packageName)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    protected void openQqQrCode(String key) {
        // key is appended unencoded after already encoded text, so it must be a value that needs
        // no escaping.
        String url = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key;
        Intent i = new Intent();
        i.setData(Uri.parse(url));

        // There is no install check here. When nothing handles the scheme, startActivity throws
        // and a short toast is shown instead.
        try {
            context.startActivity(i);
        } catch (Exception e) {
            Toast.makeText(context, "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    public static void showReloginDialog(Context context){
        // The stored user name is looked up by the current user id, and both it and the password
        // pass through TokenUtils.decode before filling in the dialog.
        String account = TokenUtils.decode(UserPrefs.getUserName(context, UserPrefs.getUserId(context)));
        String password = TokenUtils.decode(UserPrefs.getPassword(context));
        if(!hasShown){
            // The dialog receives whatever static callbackListener was stored last, or null if no
            // dialog has set one.
            new LoginDialog(context, account, password,callbackListener).show();
            hasShown = true;
        }
    }
}
