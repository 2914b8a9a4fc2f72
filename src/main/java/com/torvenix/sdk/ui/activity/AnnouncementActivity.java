/*
 * Shows a popup-sized window with a paging banner of announcements handed over by the launching
 * Intent. onCreate sets the layout, sizes the window by orientation, reads the list and binds it
 * to the banner. The confirm button writes the list back through the DAO session, finishes the
 * activity and, a second later, posts a MsgNumChangeEvent of -1 on the default EventBus.
 */
package com.torvenix.sdk.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.torvenix.bamenshenqi.paysdk.R;
import com.torvenix.core.db.manager.DaoManager;
import com.torvenix.sdk.model.MsgNumChangeEvent;
import com.torvenix.sdk.http.bean.MessageCenter.AnnouncementBean;
import com.torvenix.sdk.ui.view.banner.BannerViewPager;
import com.torvenix.sdk.ui.view.banner.ImageLoader;
import com.torvenix.sdk.utils.DensityUtil;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 注释信息：公告activity
 */

public class AnnouncementActivity extends Activity {

    private RelativeLayout container;
    /**
     * Replaced in onCreate by the Intent extra, so this empty list is never shown, and the field
     * becomes null if the extra is absent.
     */
    private List<AnnouncementBean> announcements = new ArrayList<>();
    private BannerViewPager bannerPager;
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayout("bm_announcement_layout"));
        // Must follow setContentView, since initWindow looks up the container view in the inflated
        // layout.
        initWindow();

        // Requires the Intent to carry extras; the cast is unchecked, so a wrong element type
        // fails only later, when an element is read.
        announcements= (List<AnnouncementBean>) getIntent().getExtras().getSerializable("popMsgs");

        bannerPager = (BannerViewPager) findViewById(ResourceUtils.getId("announcement_viewPager"));
        confirmButton = (Button) findViewById(ResourceUtils.getId("announcement_inow"));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                if (announcements != null) {
                    for (int i = 0; i < announcements.size(); i++) {
                        announcements.get(i).setIsRead(false);
                    }
                }
                // Writes the changed beans back through the announcement DAO before finishing, so
                // the stored rows reflect the cleared flag.
                DaoManager.getInstance().getDaoSession(AnnouncementActivity.this).getAnnouncementBeanDao().updateInTx(announcements);
                AnnouncementActivity.this.finish();
                // finish() only requests closing; the event is queued 1000 ms later on the
                // button's handler instead of being posted immediately.
                confirmButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MsgNumChangeEvent(-1));
                    }
                },1000);



            }
        });

        // The banner pages by hand, with no transformer and infinite wrap; the loader below shows
        // the launcher drawable for every page and ignores path.
        bannerPager.setData(announcements, new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path
                    , ImageView imageView) {
                imageView.setImageResource(R.drawable.ic_launcher);
            }
        }).setPageTransformer(null).setAutoPlay(false).setOnItemClickListener(new BannerViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Shows the clicked position as toast text, e.g. position 2 shows "2".
                Toast.makeText(AnnouncementActivity.this, position + "", Toast.LENGTH_SHORT).show();
            }
        }).setInfinite(true);

     }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initWindow() {
        ScreenUtils.init(this);

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // A 1080x1920 display counts as portrait and gets 330x470 dp; equal width and height fall
        // to the landscape branch, 470x310 dp.
        if (display.getWidth() < display.getHeight()) {
            lp.width = DensityUtil.dpToPx(AnnouncementActivity.this, 330);
            lp.height = DensityUtil.dpToPx(AnnouncementActivity.this, 470);
        } else {
            lp.width = DensityUtil.dpToPx(AnnouncementActivity.this, 470);
            lp.height = DensityUtil.dpToPx(AnnouncementActivity.this, 310);
        }
        container = (RelativeLayout) findViewById(ResourceUtils.getId("announcement_linear"));
        // Gives the container the same pixel size as the window, so the layout and the window
        // share one size.
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(lp.width, lp.height);
        container.setLayoutParams(containerParams);

        this.getWindow().setAttributes(lp);
        this.getWindow().setGravity(Gravity.CENTER);
    }
}
