/*
 * Binds the firmware upgrade screen's layout and exposes its title bar, notice area, content
 * panel, progress views and text views as final typed fields. inflate builds the view tree from
 * activity_firmwareupgrade and passes its root to bind. bind looks up sixteen child views by ID in
 * a fixed order. It either returns a fully populated instance or throws on the first view it
 * cannot find. The constructor is reached only from bind, and bind never passes a null view, so no
 * field of a built instance is null.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.firmwareupgrade.widget.FirmwareUpgradeProgressView;
import com.ixteto.modelb.widget.IxtetoProgressView;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ActivityFirmwareupgradeBinding implements ViewBinding {
    /**
     * The same object handed to bind, cast to RelativeLayout; getRoot returns it unchanged.
     */
    private final RelativeLayout rootView;

    public final IxtetoTextView atvActivityFirmwareUpgradeTitle;

    /**
     * Declared as plain View, so a view of any class under this ID binds; the only check is that
     * it exists.
     */
    public final View firmwareUpgradeContentDiver;

    public final LinearLayout firmwareUpgradeContentLl;

    public final IxtetoTextView firmwareUpgradeContentTv;

    public final ImageView firmwareUpgradeImgIv;

    public final RelativeLayout firmwareUpgradeNoticeRl;

    public final IxtetoTextView firmwareUpgradeNoticeTitleTv;

    /**
     * A custom widget type: the layout must declare this class or a subclass under
     * firmware_upgrade_progress_view, or the typed assignment in bind throws ClassCastException.
     */
    public final FirmwareUpgradeProgressView firmwareUpgradeProgressView;

    public final IxtetoTextView firmwareUpgradeSizeTv;

    public final IxtetoTextView firmwareUpgradeStartDownloadTv;

    public final LinearLayout firmwareUpgradeTitleBackLl;

    public final RelativeLayout firmwareUpgradeTitleRl;

    public final IxtetoTextView firmwareUpgradeVersionTv;

    /**
     * The layout must hold an IxtetoProgressView under this ID. A view of another type makes bind
     * throw ClassCastException, not the missing-view error.
     */
    public final IxtetoProgressView llActivityFirmwareUpgradeLoading;

    public final RelativeLayout rlActivityFirmwareUpgradeContent;

    /**
     * Typed as plain TextView, unlike the IxtetoTextView fields, so any TextView subclass under
     * this ID binds.
     */
    public final TextView tvActivityFirmwareUpgradeTip;

    /**
     * Private, so instances come only from bind, which has already checked every view. Argument
     * order must match the call in bind: several neighbours share the IxtetoTextView or
     * RelativeLayout type, so a swap still compiles but wires the wrong view.
     */
    private ActivityFirmwareupgradeBinding(RelativeLayout rootView,
            IxtetoTextView atvActivityFirmwareUpgradeTitle, View firmwareUpgradeContentDiver,
            LinearLayout firmwareUpgradeContentLl, IxtetoTextView firmwareUpgradeContentTv,
            ImageView firmwareUpgradeImgIv, RelativeLayout firmwareUpgradeNoticeRl,
            IxtetoTextView firmwareUpgradeNoticeTitleTv,
            FirmwareUpgradeProgressView firmwareUpgradeProgressView,
            IxtetoTextView firmwareUpgradeSizeTv, IxtetoTextView firmwareUpgradeStartDownloadTv,
            LinearLayout firmwareUpgradeTitleBackLl, RelativeLayout firmwareUpgradeTitleRl,
            IxtetoTextView firmwareUpgradeVersionTv,
            IxtetoProgressView llActivityFirmwareUpgradeLoading,
            RelativeLayout rlActivityFirmwareUpgradeContent, TextView tvActivityFirmwareUpgradeTip) {
        this.rootView = rootView;
        this.atvActivityFirmwareUpgradeTitle = atvActivityFirmwareUpgradeTitle;
        this.firmwareUpgradeContentDiver = firmwareUpgradeContentDiver;
        this.firmwareUpgradeContentLl = firmwareUpgradeContentLl;
        this.firmwareUpgradeContentTv = firmwareUpgradeContentTv;
        this.firmwareUpgradeImgIv = firmwareUpgradeImgIv;
        this.firmwareUpgradeNoticeRl = firmwareUpgradeNoticeRl;
        this.firmwareUpgradeNoticeTitleTv = firmwareUpgradeNoticeTitleTv;
        this.firmwareUpgradeProgressView = firmwareUpgradeProgressView;
        this.firmwareUpgradeSizeTv = firmwareUpgradeSizeTv;
        this.firmwareUpgradeStartDownloadTv = firmwareUpgradeStartDownloadTv;
        this.firmwareUpgradeTitleBackLl = firmwareUpgradeTitleBackLl;
        this.firmwareUpgradeTitleRl = firmwareUpgradeTitleRl;
        this.firmwareUpgradeVersionTv = firmwareUpgradeVersionTv;
        this.llActivityFirmwareUpgradeLoading = llActivityFirmwareUpgradeLoading;
        this.rlActivityFirmwareUpgradeContent = rlActivityFirmwareUpgradeContent;
        this.tvActivityFirmwareUpgradeTip = tvActivityFirmwareUpgradeTip;
    }

    /**
     * Returns the root with its concrete RelativeLayout type, narrower than the View that the
     * ViewBinding interface declares.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityFirmwareupgradeBinding inflate(LayoutInflater inflater) {
        // Shortcut with no parent. The inflated root takes no layout parameters from a container
        // and stays detached until the caller adds it somewhere.
        return ActivityFirmwareupgradeBinding.inflate(inflater, null, false);
    }

    public static ActivityFirmwareupgradeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, while parent still supplies the root's layout
        // parameters. addView below attaches only on request. attachToParent true with a null
        // parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_firmwareupgrade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a view is missing, the exception comes when the root
        // is already inside parent and it stays there.
        return ActivityFirmwareupgradeBinding.bind(root);
    }

    public static ActivityFirmwareupgradeBinding bind(View rootView) {
        // id is reassigned before each lookup, so after control leaves the labeled block it holds
        // the ID of the view that was not found.
        int id;
        // Each nested if passes only when its lookup succeeded. The first null skips every later
        // lookup and falls out of the block. For example, if firmware_upgrade_content_ll and
        // firmware_upgrade_title_rl are both absent, the search stops at content_ll, the third of
        // sixteen, and only that name is reported.
        missingId: {
            id = R.id.atv_activity_firmware_upgrade_title;
            // findChildViewById returns the view typed to the target variable. A view of another
            // class under this ID therefore throws ClassCastException here and never reaches the
            // missing-view error.
            IxtetoTextView atvActivityFirmwareUpgradeTitle = ViewBindings.findChildViewById(rootView, id);
            if (atvActivityFirmwareUpgradeTitle != null) {
                id = R.id.firmware_upgrade_content_diver;
                View firmwareUpgradeContentDiver = ViewBindings.findChildViewById(rootView, id);
                if (firmwareUpgradeContentDiver != null) {
                    id = R.id.firmware_upgrade_content_ll;
                    LinearLayout firmwareUpgradeContentLl = ViewBindings.findChildViewById(rootView, id);
                    if (firmwareUpgradeContentLl != null) {
                        id = R.id.firmware_upgrade_content_tv;
                        IxtetoTextView firmwareUpgradeContentTv = ViewBindings.findChildViewById(rootView, id);
                        if (firmwareUpgradeContentTv != null) {
                            id = R.id.firmware_upgrade_img_iv;
                            ImageView firmwareUpgradeImgIv = ViewBindings.findChildViewById(rootView, id);
                            if (firmwareUpgradeImgIv != null) {
                                id = R.id.firmware_upgrade_notice_rl;
                                RelativeLayout firmwareUpgradeNoticeRl = ViewBindings.findChildViewById(rootView, id);
                                if (firmwareUpgradeNoticeRl != null) {
                                    id = R.id.firmware_upgrade_notice_title_tv;
                                    IxtetoTextView firmwareUpgradeNoticeTitleTv = ViewBindings.findChildViewById(rootView, id);
                                    if (firmwareUpgradeNoticeTitleTv != null) {
                                        id = R.id.firmware_upgrade_progress_view;
                                        FirmwareUpgradeProgressView firmwareUpgradeProgressView = ViewBindings.findChildViewById(rootView, id);
                                        if (firmwareUpgradeProgressView != null) {
                                            id = R.id.firmware_upgrade_size_tv;
                                            // This explicit cast acts the same as the implicit
                                            // typed assignment used by the other lookups.
                                            IxtetoTextView firmwareUpgradeSizeTv = (IxtetoTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (firmwareUpgradeSizeTv != null) {
                                                id = R.id.firmware_upgrade_start_download_tv;
                                                IxtetoTextView firmwareUpgradeStartDownloadTv = (IxtetoTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (firmwareUpgradeStartDownloadTv != null) {
                                                    id = R.id.firmware_upgrade_title_back_ll;
                                                    LinearLayout firmwareUpgradeTitleBackLl = ViewBindings.findChildViewById(rootView, id);
                                                    if (firmwareUpgradeTitleBackLl != null) {
                                                        id = R.id.firmware_upgrade_title_rl;
                                                        RelativeLayout firmwareUpgradeTitleRl = ViewBindings.findChildViewById(rootView, id);
                                                        if (firmwareUpgradeTitleRl != null) {
                                                            id = R.id.firmware_upgrade_version_tv;
                                                            IxtetoTextView firmwareUpgradeVersionTv = (IxtetoTextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (firmwareUpgradeVersionTv != null) {
                                                                id = R.id.ll_activity_firmware_upgrade_loading;
                                                                IxtetoProgressView llActivityFirmwareUpgradeLoading = (IxtetoProgressView) ViewBindings.findChildViewById(rootView, id);
                                                                if (llActivityFirmwareUpgradeLoading != null) {
                                                                    id = R.id.rl_activity_firmware_upgrade_content;
                                                                    RelativeLayout rlActivityFirmwareUpgradeContent = ViewBindings.findChildViewById(rootView, id);
                                                                    if (rlActivityFirmwareUpgradeContent != null) {
                                                                        id = R.id.tv_activity_firmware_upgrade_tip;
                                                                        TextView tvActivityFirmwareUpgradeTip = ViewBindings.findChildViewById(rootView, id);
                                                                        // Last of the sixteen checks: reaching the return
                                                                        // means every child view was found.
                                                                        if (tvActivityFirmwareUpgradeTip != null) {
                                                                            // Arguments follow the lookup order above, which is
                                                                            // also the constructor's parameter order. The root
                                                                            // cast throws ClassCastException when the layout's
                                                                            // top view is not a RelativeLayout.
                                                                            return new ActivityFirmwareupgradeBinding((RelativeLayout) rootView, atvActivityFirmwareUpgradeTitle, firmwareUpgradeContentDiver,
                                                                                    firmwareUpgradeContentLl, firmwareUpgradeContentTv,
                                                                                    firmwareUpgradeImgIv, firmwareUpgradeNoticeRl, firmwareUpgradeNoticeTitleTv,
                                                                                    firmwareUpgradeProgressView, firmwareUpgradeSizeTv, firmwareUpgradeStartDownloadTv,
                                                                                    firmwareUpgradeTitleBackLl, firmwareUpgradeTitleRl, firmwareUpgradeVersionTv,
                                                                                    llActivityFirmwareUpgradeLoading, rlActivityFirmwareUpgradeContent,
                                                                                    tvActivityFirmwareUpgradeTip);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer ID into its full resource name (package, type and
        // entry), so the message names the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers of bind and inflate need no throws clause; the
        // message carries the missing view's name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
