/*
 * A drone picker that either shows a title row with the selected drone's image or expands into a
 * list of all drone names. The names come from a string array and are shared with
 * DropSelectAdapter. selectDrone sets the choice from a product type, while taps on the title or a
 * list item switch between the collapsed and expanded states. While a drone is connected, the
 * title cannot be expanded. A choice made from the list is reported through DropSelectListener.
 */
package com.ixteto.modelb.view.aircraft.widget.general;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class DropSelectView extends FrameLayout {

    @BindView(R.id.title_layout)
    LinearLayout mTitleLayout;
    @BindView(R.id.drop_select_title_img)
    ImageView mDroneImg;
    @BindView(R.id.drop_select_title_icon)
    ImageView mExpandIcon;
    @BindView(R.id.drop_select_recycler)
    RecyclerView mRecyclerView;

    /**
     * This initial list is replaced in initRecyclerView by the list loaded from resources, and the
     * adapter holds that same list instance.
     */
    private List<String> mDroneNameList = new ArrayList<>();
    private DropSelectAdapter mAdapter;
    private boolean isDroneConnected;
    private DropSelectListener mDropSelectListener;
    public DropSelectView(Context context) {
        this(context,null);
    }

    public DropSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(context).inflate(R.layout.drop_select_view, this, true);
        ButterKnife.bind(this,rootView);
        initRecyclerView();
    }

    /**
     * EVO_2 maps to the modelc name and every other type to the evo name. The list collapses to
     * the title showing the matching image. indexOf returns -1 if the name is not in the resource
     * array.
     */
    public void selectDrone(IxtetoProductType type){
        String name = ResourcesUtils.getString(R.string.drone_name_evo);
        if (type == IxtetoProductType.EVO_2){
            name = ResourcesUtils.getString(R.string.drone_name_modelc);
        }
        mRecyclerView.setVisibility(GONE);
        mTitleLayout.setVisibility(VISIBLE);
        mDroneImg.setImageDrawable(getDrawable(name));
        mAdapter.setCurrentIndex(mDroneNameList.indexOf(name));
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Matching is by exact string equality with the modelc resource; every other name yields the
     * evo icon.
     */
    private Drawable getDrawable(String name){

        Drawable drawable = ResourcesUtils.getDrawable(R.mipmap.drone_name_icon_evo);
        return name.equals(ResourcesUtils.getString(R.string.drone_name_modelc))?ResourcesUtils.getDrawable(R.mipmap.drone_name_icon_modelc):drawable;
    }

    /**
     * Connected hides the expand arrow, and onTitleClick then ignores taps.
     */
    public void setDroneConnected(boolean connected){
        isDroneConnected = connected;
        mExpandIcon.setVisibility(connected?GONE:VISIBLE);
    }

    @OnClick(R.id.title_layout)
    void onTitleClick(){
        if (isDroneConnected){
            return;
        }
        // Compares the title image with the icon of the first list entry by constant state. If
        // they differ, the list is reversed so that the shown drone moves toward the top. For
        // example, [evo, modelc] with modelc shown becomes [modelc, evo], and the adapter marks
        // position 0. requireNonNull throws if the drawable has no constant state.
        if (!Objects.requireNonNull(mDroneImg.getDrawable().getConstantState()).equals(getDrawable(mDroneNameList.get(0)).getConstantState())){
            Collections.reverse(mDroneNameList);
            // setNewData receives the same list instance that was just reversed in place; the next
            // line redraws the rows.
            mAdapter.setNewData(mDroneNameList);
            mAdapter.notifyDataSetChanged();
        }
        mTitleLayout.setVisibility(GONE);
        mRecyclerView.setVisibility(VISIBLE);
    }

    private void initRecyclerView() {
        // The adapter and the click handler both index into this list, so reversing it in
        // onTitleClick changes what each position means for both.
        mDroneNameList = ResourcesUtils.getStringArrayAsList(R.array.drone_name_list);
        mAdapter = new DropSelectAdapter(mDroneNameList);
        // A tap collapses the list back to the title, shows the tapped drone's image, and reports
        // its name. The listener is optional.
        mAdapter.setOnItemClickListener(((adapter, view, position) -> {
            mTitleLayout.setVisibility(VISIBLE);
            mDroneImg.setImageDrawable(getDrawable(mDroneNameList.get(position)));
            mAdapter.setCurrentIndex(position);
            mAdapter.notifyDataSetChanged();
            mRecyclerView.setVisibility(GONE);
            if (mDropSelectListener!=null){
                mDropSelectListener.onDroneSelect(mDroneNameList.get(position));
            }
        }));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setDropSelectListener(DropSelectListener listener) {
        this.mDropSelectListener = listener;
    }

    public interface DropSelectListener{
        void onDroneSelect(String name);
    }
}
