/*
 * Shows a dropdown list of cached email entries under an anchor view. It reports the chosen
 * entry's string, plus show and dismiss events, to an IxtetoEmailCacheListener. The popup, list
 * and adapter are built once in the constructor; setDatas swaps the adapter's data, and show
 * places the popup below a view. Dismissal by outside touch or by dismiss() both pass through the
 * PopupWindow's dismiss listener, so onDismiss fires in either case.
 */
package com.ixteto.modelb.view.personalcenter.userinfo;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.HorizontalDividerItemDecoration;
import com.ixteto.modelb.view.personalcenter.userinfo.adapter.EmailCacheAdapter;
import com.ixteto.modelblib.lib.domain.model.personalcenter.userinfo.bean.EmailCache;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.List;

/**
 * <p>desc: 邮箱缓存下拉</p>
 */
public class IxtetoEmailCachePopWindow {

    private PopupWindow popWindow;
    private final Context context;
    private EmailCacheAdapter emailCacheAdapter;
    private IxtetoEmailCacheListener ixtetoEmailCacheListener;

    public IxtetoEmailCachePopWindow(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_personal_center_email_cache, null);
        RecyclerView rvEmailCache = view.findViewById(R.id.rv_email_cache);

        //纵向列表布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvEmailCache.setLayoutManager(linearLayoutManager);
        HorizontalDividerItemDecoration horizontalDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                .drawable(R.drawable.shape_rv_white_20_divider)
                .build();
        rvEmailCache.addItemDecoration(horizontalDividerItemDecoration);

        emailCacheAdapter = new EmailCacheAdapter();
        rvEmailCache.setAdapter(emailCacheAdapter);

        // Holds the popup itself. The dismiss listener and item clicks report to the optional
        // IxtetoEmailCacheListener.
        popWindow = new PopupWindow(context);
        popWindow.setContentView(view);
        // Not focusable, so the window under the popup keeps keyboard focus while the list is
        // open.
        popWindow.setFocusable(false);
        // Outside touches dismiss the popup. This is paired with the empty BitmapDrawable
        // background below, which PopupWindow has needed for outside-touch dismissal on older
        // platform versions.
        popWindow.setOutsideTouchable(true);
        // Width comes from a dimension resource, with the float cast down to whole pixels; height
        // follows the list content.
        popWindow.setWidth((int) ResourcesUtils.getDimension(R.dimen.personal_center_login_box_width));
        popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (ixtetoEmailCacheListener != null) {
                    ixtetoEmailCacheListener.onDismiss();
                }
            }
        });
        emailCacheAdapter.setOnItemClickListener(new EmailCacheAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Maps the tapped position to the adapter's email string and passes on only that
                // string.
                ixtetoEmailCacheListener.onItemClick(emailCacheAdapter.getEmailString(pos));
            }
        });
    }

    public void setDatas(List<EmailCache> datas) {
        emailCacheAdapter.setDatas(datas);
    }

    public void show(View anchor) {
        // onShow is sent before showAsDropDown, so the listener runs before the popup is on
        // screen.
        if (ixtetoEmailCacheListener != null) {
            ixtetoEmailCacheListener.onShow();
        }
        popWindow.showAsDropDown(anchor);
    }

    public String getFirstUserInfo() {
        // Returns whatever the adapter gives for position 0, the top entry of the list.
        return emailCacheAdapter.getEmailString(0);
    }

    public void dismiss() {
        // Only a showing popup is dismissed, and that dismissal triggers the listener's onDismiss
        // through the PopupWindow listener.
        if (isShowing()) {
            popWindow.dismiss();
        }
    }

    public void setIxtetoEmailCacheListener(IxtetoEmailCacheListener ixtetoEmailCacheListener) {
        this.ixtetoEmailCacheListener = ixtetoEmailCacheListener;
    }

    public boolean isShowing() {
        return popWindow != null && popWindow.isShowing();
    }

    public interface IxtetoEmailCacheListener {
        void onItemClick(String emailString);

        void onShow();

        void onDismiss();
    }
}
