/*
 * Shows a list of no-fly, limit, authorization and warning areas in a popup 385dp wide, slides it
 * in when shown and closes it by itself about three seconds later. The list adapter is built in
 * setContentView, which the PopupWindow constructor calls with the inflated layout, so setData
 * works only on instances made with a content view, as by Create. setData copies the caller's list
 * into showList and refreshes the adapter. showAtLocation resets countTime and starts a
 * main-thread Handler chain that counts ticks and dismisses the window.
 */
package com.ixteto.modelb.widget.PopupWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ObjectAnimatorUtils;
import com.ixteto.modelb.widget.CircleImageView;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.FindNoFlyAreaBean;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.NoFlyAreaEntity;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyAreaResult;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.view.base.BaseRecyclerAdapter;
import com.ixteto.modelblib.view.base.SmartViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NoFlyAreaPopupWindow extends SafePopupWindow {

    /**
     * Assigned from inside the superclass constructor through setContentView; the field has no
     * initializer, so the value survives, whereas an initializer such as = null would overwrite it
     * once the subclass field initializers run.
     */
    private BaseRecyclerAdapter<FindNoFlyAreaBean> adapter;

    private List<FindNoFlyAreaBean> showList = new ArrayList<>();

    public NoFlyAreaPopupWindow(Context context) {
        super(context);
    }

    public NoFlyAreaPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoFlyAreaPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoFlyAreaPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public static NoFlyAreaPopupWindow Create(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_pop_noflyarea, null);
        NoFlyAreaPopupWindow popupWindow = new NoFlyAreaPopupWindow(contentView,(int) ResourcesUtils.getDimension(R.dimen.common_385dp),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Outside touches are allowed, and the transparent ColorDrawable gives the window a
        // background without drawing anything visible.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        return popupWindow;
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        // The layout must contain a RecyclerView with id listview, or the next line throws
        // NullPointerException.
        RecyclerView recyclerView = contentView.findViewById(R.id.listview);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRecyclerAdapter<FindNoFlyAreaBean>(R.layout.item_noflyarea) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, FindNoFlyAreaBean entity, int position) {
                // The row is chosen by entity.getType(): types 1 to 6 each read a different bean
                // and set the title, circle colors, type label and height visibility; a type
                // outside that range sets nothing on the row.
                CircleImageView circleImageView = holder.itemView.findViewById(R.id.id_level_iv);
                int type = entity.getType();
                String name = "", color = "";
                int floor = 0, ceiling = 0;
                switch (type) {
                    case 1:
                        // Only type 1 skips the title and colors when its NoFlyAreaEntity is null,
                        // and it still sets the type label.
                        NoFlyAreaEntity noFlyAreaEntity = entity.getNoFlyAreaEntity();
                        if (noFlyAreaEntity != null) {
                            holder.text(R.id.id_item_title_tv, noFlyAreaEntity.getName());
                            circleImageView.setBorderColor(noFlyAreaEntity.getColor());
                            circleImageView.setFillColor(convertColor(noFlyAreaEntity.getColor()));
                        }
                        holder.text(R.id.id_item_type_tv, ResourcesUtils.getString(R.string.no_fly_area));
                        // Every case sets the height view's visibility itself because a recycled
                        // holder keeps the state of the row it showed before.
                        holder.itemView.findViewById(R.id.id_item_height_tv).setVisibility(View.GONE);
                        break;
                    case 2:
                        // Types 2, 3 and 4 read their bean directly, so each expects that bean to
                        // be present.
                        holder.text(R.id.id_item_title_tv, entity.getNoFlySubAreaBean().getName());
                        circleImageView.setBorderColor(entity.getNoFlySubAreaBean().getDistrict_color());
                        circleImageView.setFillColor(convertColor(entity.getNoFlySubAreaBean().getDistrict_color()));
                        holder.text(R.id.id_item_type_tv, ResourcesUtils.getString(R.string.no_fly_area));
                        holder.itemView.findViewById(R.id.id_item_height_tv).setVisibility(View.GONE);
                        break;
                    case 3:
                        holder.text(R.id.id_item_title_tv, entity.getNoFlyAreaEntity().getName());
                        circleImageView.setBorderColor(entity.getNoFlyAreaEntity().getColor());
                        circleImageView.setFillColor(convertColor(entity.getNoFlyAreaEntity().getColor()));
                        holder.text(R.id.id_item_type_tv, ResourcesUtils.getString(R.string.limit_zone));
                        holder.itemView.findViewById(R.id.id_item_height_tv).setVisibility(View.VISIBLE);
                        holder.text(R.id.id_item_height_tv, entity.getNoFlyAreaEntity().getHeight()+"m");
                        break;
                    case 4:
                        holder.text(R.id.id_item_title_tv, entity.getAuthAreaBean().getName());
                        // Authorization areas have no color of their own and use the fixed
                        // #007AFF, whose fill becomes #4D007AFF through convertColor.
                        circleImageView.setBorderColor("#007AFF");
                        circleImageView.setFillColor(convertColor("#007AFF"));
                        holder.text(R.id.id_item_type_tv, ResourcesUtils.getString(R.string.auth_zone));
                        holder.itemView.findViewById(R.id.id_item_height_tv).setVisibility(View.VISIBLE);
                        holder.text(R.id.id_item_height_tv, entity.getAuthAreaBean().getHeight()+"m");
                        break;
                    case 5:
                        NoFlyAreaResult.NoFlySubAreaBean noFlySubAreaBean = entity.getNoFlySubAreaBean();
                        // Types 5 and 6 prefer the sub-area bean and fall back to the
                        // NoFlyAreaEntity; if both are null, name, color, floor and ceiling keep
                        // the defaults declared above the switch.
                        if (noFlySubAreaBean != null) {
                            name = noFlySubAreaBean.getName();
                            color = noFlySubAreaBean.getDistrict_color();
                            floor = noFlySubAreaBean.getFloor();
                            ceiling = noFlySubAreaBean.getCeiling();
                        } else if (entity.getNoFlyAreaEntity() != null) {
                            name = entity.getNoFlyAreaEntity().getName();
                            color = entity.getNoFlyAreaEntity().getColor();
                            floor = entity.getNoFlyAreaEntity().getFloor();
                            ceiling = entity.getNoFlyAreaEntity().getCeiling();
                        }
                        holder.text(R.id.id_item_title_tv, name);
                        circleImageView.setBorderColor(color);
                        circleImageView.setFillColor(convertColor(color));
                        // With floor 0 and ceiling 120 the label reads the warning_area string
                        // followed by ":0-120m".
                        holder.text(R.id.id_item_type_tv, ResourcesUtils.getString(R.string.warning_area)+":" + floor + "-" + ceiling+"m");
                        holder.itemView.findViewById(R.id.id_item_height_tv).setVisibility(View.GONE);
                        break;
                    case 6:
                        NoFlyAreaResult.NoFlySubAreaBean noFlySubAreaBean1 = entity.getNoFlySubAreaBean();
                        if (noFlySubAreaBean1 != null) {
                            name = noFlySubAreaBean1.getName();
                            color = noFlySubAreaBean1.getDistrict_color();
                        } else if (entity.getNoFlyAreaEntity() != null) {
                            name = entity.getNoFlyAreaEntity().getName();
                            color = entity.getNoFlyAreaEntity().getColor();
                        }
                        holder.text(R.id.id_item_title_tv, name);
                        circleImageView.setBorderColor(color);
                        circleImageView.setFillColor(convertColor(color));
                        holder.text(R.id.id_item_type_tv, ResourcesUtils.getString(R.string.supe_warning_area));
                        holder.itemView.findViewById(R.id.id_item_height_tv).setVisibility(View.GONE);
                        break;
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The window is shown non-focusable and the immersive flags are set on its content view
        // before focus is turned back on; each update() pushes the focusable change to the window
        // when it is showing.
        setFocusable(false);
        update();
        ObjectAnimatorUtils.leftIn(getContentView(),500);
        super.showAtLocation(parent, gravity, x, y);
        fullScreenImmersive(getContentView());
        setFocusable(true);
        update();

        // Resetting the count and removing queued ticks keeps one tick chain per show, so a second
        // call neither stacks another chain nor inherits an old count.
        countTime=0;
        handler.removeMessages(MSG_WINDOW);
        handler.sendEmptyMessage(MSG_WINDOW);
    }

    @Override
    public void dismiss() {
        ObjectAnimatorUtils.leftOut(getContentView(),500);
        super.dismiss();
    }

    /**
     * A null list keeps the previous showList and refreshes the adapter with it; any other list is
     * copied, so later changes to the caller's list do not reach the adapter until setData is
     * called again. adapter is null on instances from a Context-only constructor, since
     * setContentView has not run there.
     */
    public void setData(List<FindNoFlyAreaBean> list) {
        if (list != null) {
            showList = new ArrayList<>(list);
        }
        adapter.refresh(showList);
    }

    /**
     * Milliseconds counted since the last showAtLocation, advanced by COUNT_TIME on each tick.
     */
    private int countTime;
    private static final int SHOW_TIME = 3000;
    private static final int COUNT_TIME = 100;

    private final static int MSG_WINDOW = 0x01;

    public String convertColor(String color) {
        // Prepends 4D to the text after the first '#', which in #AARRGGBB notation puts it in the
        // alpha place: "#FF0000" splits into "" and "FF0000" and returns "#4DFF0000". Text without
        // '#' splits into one part and comes back unchanged, and anything after a second '#' is
        // dropped.
        String[] colors = color.split("#");
        if (colors.length > 1) {
            return "#4D" + colors[1];
        }
        return color;
    }

    // Ticks every COUNT_TIME ms while showing and dismisses the window after SHOW_TIME ms
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WINDOW:
                    // The first tick runs at once, so tick n lands at (n-1)×100 ms with countTime
                    // n×100; countTime reaches 3000 on tick 30, about 2900 ms after showing.
                    countTime += COUNT_TIME;
                    if (countTime >= SHOW_TIME) {
                        dismiss();
                    }
                    // This is checked after the possible dismiss, so the chain stops once the
                    // window closes, whether through this timer, a tap outside, or SafePopupWindow
                    // never having shown it.
                    boolean isShowing = isShowing();
                    if (isShowing) {
                        handler.sendEmptyMessageDelayed(MSG_WINDOW, COUNT_TIME);
                    }
                    break;
            }
        }
    };

    /**
     * The KITKAT check guards SYSTEM_UI_FLAG_IMMERSIVE_STICKY, which that API level introduced;
     * with it, bars that a swipe brings back hide again by themselves.
     */
    private void fullScreenImmersive(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);// hide status bar
        }

    }
}
