/*
 * Loads and shows the details of one voucher, identified by the "id", "relationId" and "flag"
 * arguments that MoreVoucherNoTitleFragment supplies. initData hides the details container, shows
 * the spinner and asks VoucherDetailsPresenter for the data. The result returns through
 * showVoucherDetails, and failures through showError or showInfo. showVoucherDetails fills each
 * row and hides rows whose field is an empty string. It converts validity times with parseToMillis
 * and formatDate, and renders the HTML introduction with its links removed.
 */
package com.torvenix.sdk.ui.fragment.bmCardVoucher;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.sdk.http.bean.VoucherDetailsBean;
import com.torvenix.sdk.ui.contract.VoucherDetailsView;
import com.torvenix.sdk.ui.presenter2.VoucherDetailsPresenter;
import com.torvenix.sdk.ui.fragment.BaseFragment;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.utils.image.ImageLoader;
import com.torvenix.sdk.widget.BmTopActionbar;
import com.torvenix.sdk.widget.refreshload.CommonProgressBar;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VoucherDetailsFragment extends BaseFragment implements VoucherDetailsView {

    /**
     * 满足条件金额
     */
    TextView requirementAmountText;
    TextView rebateText;
    /**
     * 满足金额（面额/返利金额）
     */
    TextView faceAmountText;
    /**
     * 有效期
     */
    TextView validityText;
    /**
     * 获取时间
     */
    TextView createTimeText;
    TextView introduceText;
    /**
     * 使用范围
     */
    TextView suitScopeText;
    /**
     * 来源
     */
    TextView sourceText;
    /**
     * Created in initData and detached in onDestroyView.
     */
    private VoucherDetailsPresenter presenter;
    private int voucherId;
    private int relationId;
    /**
     * Passed through to the presenter as received.
     */
    private int flag;
    private BmTopActionbar actionBar;
    /**
     * icon绑定
     */
    private ImageView iconView;
    private LinearLayout offlineView;
    /**
     * 代金券面额
     */
    TextView faceValueText;
    /**
     * 代金券详情
     */
    private LinearLayout detailsLinear;
    private CommonProgressBar progressBar;
    /**
     * 有效期
     */
    private LinearLayout validityLinear;
    /**
     * 获取时间
     */
    private LinearLayout createTimeLinear;
    /**
     * 满足金额
     */
    private LinearLayout requirementAmountLinear;
    /**
     * 使用范围
     */
    private LinearLayout suitScopeLinear;
    /**
     * 来源
     */
    private LinearLayout sourceLinear;
    /**
     * 精品推荐
     */
    private LinearLayout introduceLinear;

    @Override
    protected void initData() {
        // The details stay hidden until a response with content arrives; if the content is null
        // they remain hidden after the spinner goes away.
        detailsLinear.setVisibility(View.GONE);
        if (progressBar != null) {
            progressBar.show();
        }
        // getInt yields 0 for any missing key.
        voucherId = getArguments().getInt("id");
        relationId = getArguments().getInt("relationId");
        flag = getArguments().getInt("flag");
        presenter = new VoucherDetailsPresenter(getActivity(), this);
        presenter.loadVoucherDetails(voucherId, relationId, flag);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Not null-checked, so it relies on initData having created the presenter.
        presenter.detachView();
    }

    @Override
    protected void initViews() {
        actionBar = (BmTopActionbar) rootView.findViewById(ResourceUtils.getId("bm_bmvoucher_details_actionbar"));
        iconView = (ImageView) rootView.findViewById(ResourceUtils.getId("bm_voucher_details_ib"));
        faceValueText = (TextView) rootView.findViewById(ResourceUtils.getId("bm_voucher_details_faceValue"));
        rebateText = (TextView) rootView.findViewById(ResourceUtils.getId("bm_voucher_details_rebateStr"));
        faceAmountText = (TextView) rootView.findViewById(ResourceUtils.getId("bm_voucher_details_faceAmountStr"));
        validityText = (TextView) rootView.findViewById(ResourceUtils.getId("bm_voucher_details_validityStr"));
        createTimeText = (TextView) rootView.findViewById(ResourceUtils.getId("bm_voucher_details_createTime"));
        requirementAmountText = (TextView) rootView.findViewById(ResourceUtils.getId("bm_voucher_details_requirementAmountStr"));
        suitScopeText = (TextView) rootView.findViewById(ResourceUtils.getId("bm_voucher_details_suitScopeStr"));
        sourceText = (TextView) rootView.findViewById(ResourceUtils.getId("bm_voucher_details_source"));
        introduceText = (TextView) rootView.findViewById(ResourceUtils.getId("bm_voucher_details_introduce"));
        offlineView = (LinearLayout) rootView.findViewById(ResourceUtils.getId("bm_vou_details_offline"));
        progressBar = (CommonProgressBar) rootView.findViewById(ResourceUtils.getId("bm_vou_details_progressBar"));
        validityLinear = (LinearLayout) rootView.findViewById(ResourceUtils.getId("bm_vou_details_validityStr_linear"));
        createTimeLinear = (LinearLayout) rootView.findViewById(ResourceUtils.getId("bm_vou_details_createTime_linear"));
        requirementAmountLinear = (LinearLayout) rootView.findViewById(ResourceUtils.getId("bm_vou_details_requirementAmountStr_linear"));
        suitScopeLinear = (LinearLayout) rootView.findViewById(ResourceUtils.getId("bm_vou_details_suitScopeStr_linear"));
        sourceLinear = (LinearLayout) rootView.findViewById(ResourceUtils.getId("bm_vou_details_source_linear"));
        introduceLinear = (LinearLayout) rootView.findViewById(ResourceUtils.getId("bm_vou_details_introduce_linear"));
        detailsLinear = (LinearLayout) rootView.findViewById(ResourceUtils.getId("bm_vou_details_linear"));
        // Must come after actionBar is looked up above.
        initActionBar();
    }

    @Override
    protected int getLayoutId() {
        return ResourceUtils.getLayout("bm_fragment_voucher_details");
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String error) {
        showToast(error);
        progressBar.hide();
    }

    @Override
    public void showInfo(String info) {
        progressBar.hide();
        offlineView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showVoucherDetails(VoucherDetailsBean voucherDetailsBean) {
        progressBar.hide();
        // Without content, only the spinner is hidden.
        if (voucherDetailsBean.content != null) {
            detailsLinear.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(voucherDetailsBean.content.icon, iconView, true);
            faceValueText.setText(voucherDetailsBean.content.name);
            // requirementAmountStr appears twice: in parentheses in the header, and in its own row
            // further down.
            rebateText.setText("(" + voucherDetailsBean.content.requirementAmountStr + ")");
            faceAmountText.setText(voucherDetailsBean.content.faceAmountStr);
            validityLinear.setVisibility(View.GONE);
            // The validity row is shown only when both times are non-empty. Each time is parsed
            // from yyyy-MM-dd HH:mm:ss and reformatted to yyyy/MM/dd, then the two are joined with
            // "-".
            if (TextUtils.isEmpty(voucherDetailsBean.content.validStartTime) || TextUtils.isEmpty(voucherDetailsBean.content.validEndTime)) {
                validityLinear.setVisibility(View.GONE);
            } else {
                validityLinear.setVisibility(View.VISIBLE);
                validityText.setText(formatDate(parseToMillis(voucherDetailsBean.content.validStartTime)) + "-" + formatDate(parseToMillis(voucherDetailsBean.content.validEndTime)));
            }
            // Only an exact empty string hides a row; otherwise the row keeps its layout
            // visibility and gets the text.
            if ("".equals(voucherDetailsBean.content.createTime)) {
                createTimeLinear.setVisibility(View.GONE);
            } else {
                createTimeText.setText(voucherDetailsBean.content.createTime);
            }
            if ("".equals(voucherDetailsBean.content.requirementAmountStr)) {
                requirementAmountLinear.setVisibility(View.GONE);
            } else {
                requirementAmountText.setText(voucherDetailsBean.content.requirementAmountStr);
            }
            if ("".equals(voucherDetailsBean.content.suitScopeStr)) {
                suitScopeLinear.setVisibility(View.GONE);
            } else {
                suitScopeText.setText(voucherDetailsBean.content.suitScopeStr);
            }
            if ("".equals(voucherDetailsBean.content.source)) {
                sourceLinear.setVisibility(View.GONE);
            } else {
                sourceText.setText(voucherDetailsBean.content.source);
            }
            if ("".equals(voucherDetailsBean.content.introduce)) {
                introduceLinear.setVisibility(View.GONE);
            } else {
                // The HTML is rendered, then its URL spans are stripped so that links appear as
                // plain text and cannot be tapped.
                introduceText.setText(removeLinkSpans(Html.fromHtml(voucherDetailsBean.content.introduce)));
            }
        }
    }

    /**
     * 时间字符串转成毫秒时间戳，解析失败返回 -1
     */
    public static Long parseToMillis(String time) {
        // Uses the device's default locale and time zone, and builds a new formatter on each call.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return simpleDateFormat.parse(time).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure, -1 ms is returned; formatDate turns that into the instant one
            // millisecond before the epoch in local time.
            return -1L;
        }

    }

    /**
     * 毫秒时间戳格式化为 yyyy/MM/dd
     */
    public static String formatDate(Long source) {
        // Formats in the device's default time zone.
        return new SimpleDateFormat("yyyy/MM/dd").format(new Date(source));
    }

    private SpannableStringBuilder removeLinkSpans(Spanned inputText) {
        SpannableStringBuilder textBuilder = new SpannableStringBuilder(inputText);
        // Collects every URL span across the whole text; removing them keeps the text and its
        // other styling.
        URLSpan[] urls = textBuilder.getSpans(0, textBuilder.length(), URLSpan.class);
        if (urls != null && urls.length > 0) {
            for (int i = 0; i < urls.length; i++) {
                URLSpan span = urls[i];
                textBuilder.removeSpan(span);
            }
        }

        return textBuilder;
    }


    private void initActionBar() {

        // The title is drawn with the black color resource.
        actionBar.setMiddleTitle("代金券详情", ResourceUtils.getColor("bm_sdk_color_black_000000"));
        actionBar.setLeftBtnResource(ResourceUtils.getDrawable("back"));
        actionBar.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back pops the top back-stack entry. The null check covers a fragment that is no
                // longer attached.
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            }
        });
    }
}
