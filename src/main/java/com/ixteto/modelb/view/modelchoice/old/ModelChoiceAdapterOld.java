/*
 * RecyclerView adapter that shows a list of ModelChoiceModule entries as tiles, each with an icon,
 * a title and a clickable background. Every tile uses the same layout and holder, whatever its
 * view type. The background depends on the tile's position and on whether the first module in the
 * list is CAMERA. When it is, each position gets a rounded solid-color drawable; otherwise each
 * position gets a drawable selector resource. Clicking a tile reports that tile's ModuleType to
 * the listener set with setOnModelChoiceListener.
 */
package com.ixteto.modelb.view.modelchoice.old;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.modelchoice.engine.ModelChoiceModule;
import com.ixteto.modelb.view.modelchoice.interfaces.OnModelChoiceChildListener;
import com.ixteto.modelb.view.personalcenter.userinfo.interfaces.OnNoContinuousClickListener;
import com.ixteto.modelb.widget.PullToRefresh.emptylayout.DisplayUtil;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;

import java.util.List;

public class ModelChoiceAdapterOld extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read only through isEvoProduct(), which isIntelligentModelEnd combines with the list size.
     */
    private boolean isEvoProduct;
    /**
     * Stored exactly as passed, with no copy. The count, bind and view-type calls all read this
     * same list, so changes the caller makes to it show up the next time RecyclerView queries the
     * adapter.
     */
    private final List<ModelChoiceModule> mModelList;
    /**
     * Stays null until setOnModelChoiceListener is called; clicks made before then do nothing.
     */
    private OnModelChoiceChildListener onModelChoiceChildListener;

    public boolean isEvoProduct() {
        return isEvoProduct;
    }

    public void setEvoProduct(boolean evoProduct) {
        isEvoProduct = evoProduct;
    }

    public void setOnModelChoiceListener(OnModelChoiceChildListener onModelChoiceListener) {
        this.onModelChoiceChildListener = onModelChoiceListener;
    }

    /**
     * constructor
     */
    public ModelChoiceAdapterOld(List<ModelChoiceModule> mModelList) {
        // A null list is accepted: getItemCount then returns 0, so RecyclerView never calls the
        // bind or view-type methods, which would dereference it.
        this.mModelList = mModelList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored, so every tile inflates the same content layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_model_choice_content, parent, false);
        // BorderViewHolder extends ModelChoiceViewHolder, so the instanceof check in
        // onBindViewHolder always passes for holders made here.
        return new BorderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ModelChoiceViewHolder) {
            ModelChoiceViewHolder viewHolder = (ModelChoiceViewHolder) holder;
            // A new drawable is built on every bind, with corner radius 3 dp converted to pixels.
            // It is used only when the first module is CAMERA.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(DisplayUtil.dp2px(holder.itemView.getContext(), 3));
            // Picks a background by position. For example, at position 2 with a CAMERA first entry
            // the tile gets a rounded drawable filled with #19A6D9. Otherwise it gets
            // selector_choice_model_sm_bottom_third.
            switch (position) {
                case 0:
                    // isIntelligentModel looks only at index 0, so the first entry decides the
                    // style of every tile in the list.
                    if (isIntelligentModel()) {
                        gradientDrawable.setColor(Color.parseColor("#52E0DF"));
                        viewHolder.rlClickRange.setBackground(gradientDrawable);
                    } else {
                        viewHolder.rlClickRange.setBackgroundResource(R.drawable.selector_choice_model_sm_bottom_first);
                    }
                    break;
                case 1:
                    if (isIntelligentModel()) {
                        gradientDrawable.setColor(Color.parseColor("#19C6D9"));
                        viewHolder.rlClickRange.setBackground(gradientDrawable);
                    } else {
                        viewHolder.rlClickRange.setBackgroundResource(R.drawable.selector_choice_model_sm_bottom_second);
                    }
                    break;
                case 2:
                    if (isIntelligentModel()) {
                        gradientDrawable.setColor(Color.parseColor("#19A6D9"));
                        viewHolder.rlClickRange.setBackground(gradientDrawable);
                    } else {
                        viewHolder.rlClickRange.setBackgroundResource(R.drawable.selector_choice_model_sm_bottom_third);
                    }
                    break;
                case 3:
                    if (isIntelligentModel()) {
                        gradientDrawable.setColor(Color.parseColor("#1982D9"));
                        viewHolder.rlClickRange.setBackground(gradientDrawable);
                    } else {
                        viewHolder.rlClickRange.setBackgroundResource(R.drawable.selector_choice_model_sm_bottom_fourth);
                    }
                    break;
                case 4:
                    if (isIntelligentModel()) {
                        gradientDrawable.setColor(Color.parseColor("#1972D9"));
                        viewHolder.rlClickRange.setBackground(gradientDrawable);
                    } else {
                        viewHolder.rlClickRange.setBackgroundResource(R.drawable.selector_choice_model_bottom_five);
                    }
                    break;
                case 5:
                    if (isIntelligentModel()) {
                        gradientDrawable.setColor(Color.parseColor("#1956D9"));
                        viewHolder.rlClickRange.setBackground(gradientDrawable);
                    } else {
                        viewHolder.rlClickRange.setBackgroundResource(R.drawable.selector_choice_model_bottom_six);
                    }
                    break;
                case 6:
                    if (isIntelligentModel()) {
                        gradientDrawable.setColor(Color.parseColor("#1932D9"));
                        viewHolder.rlClickRange.setBackground(gradientDrawable);
                    } else {
                        viewHolder.rlClickRange.setBackgroundResource(R.drawable.selector_choice_model_bottom_seven);
                    }
                    break;
                case 7:
                    if (isIntelligentModel()) {
                        gradientDrawable.setColor(Color.parseColor("#021BAA"));
                        viewHolder.rlClickRange.setBackground(gradientDrawable);
                    } else {
                        viewHolder.rlClickRange.setBackgroundResource(R.drawable.selector_choice_model_bottom_eight);
                    }
                    break;
                // Positions 8 to 10 reuse the selector resources of positions 4 to 6, each with
                // its own color in the CAMERA case.
                case 8:
                    if (isIntelligentModel()) {
                        gradientDrawable.setColor(Color.parseColor("#00008E"));
                        viewHolder.rlClickRange.setBackground(gradientDrawable);
                    } else {
                        viewHolder.rlClickRange.setBackgroundResource(R.drawable.selector_choice_model_bottom_five);
                    }
                    break;
                case 9:
                    if (isIntelligentModel()) {
                        gradientDrawable.setColor(Color.parseColor("#030371"));
                        viewHolder.rlClickRange.setBackground(gradientDrawable);
                    } else {
                        viewHolder.rlClickRange.setBackgroundResource(R.drawable.selector_choice_model_bottom_six);
                    }
                    break;
                case 10:
                    if (isIntelligentModel()) {
                        gradientDrawable.setColor(Color.parseColor("#000060"));
                        viewHolder.rlClickRange.setBackground(gradientDrawable);
                    } else {
                        viewHolder.rlClickRange.setBackgroundResource(R.drawable.selector_choice_model_bottom_seven);
                    }
                    break;
                // Any position past 10 gets the same background. For example, positions 11 and 20
                // both use the last color or selector_choice_model_bottom_eight.
                default:
                    if (isIntelligentModel()) {
                        gradientDrawable.setColor(Color.parseColor("#00004C"));
                        viewHolder.rlClickRange.setBackground(gradientDrawable);
                    } else {
                        viewHolder.rlClickRange.setBackgroundResource(R.drawable.selector_choice_model_bottom_eight);
                    }
                    break;
            }
            // Icon and title come from the entry at the same position as the background choice.
            viewHolder.ivModelIcon.setImageResource(mModelList.get(position).getImageId());
            viewHolder.tvModel.setText(mModelList.get(position).getTitle());
            // The position is captured when the tile is bound. On a click, the entry at that index
            // is looked up again, so the listener gets whatever module sits there at click time.
            viewHolder.rlClickRange.setOnClickListener(new OnNoContinuousClickListener() {
                @Override
                public void onNoContinuousClick(View v) {
                    if (onModelChoiceChildListener != null) {
                        // The module's type is passed with fixed flags false and true.
                        onModelChoiceChildListener.onModuleTypeSelect(mModelList.get(position).getModuleType(), false, true);
                    }
                }
            });
        }
    }

    /**
     * Views are looked up once per holder and reused on every later bind. The casts throw
     * ClassCastException if the layout ids point to views of other types.
     */
    class ModelChoiceViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlClickRange;
        ImageView ivModelIcon;
        TextView tvModel;

        ModelChoiceViewHolder(View inflate) {
            super(inflate);
            rlClickRange = (RelativeLayout) inflate.findViewById(R.id.rl_click_range);
            ivModelIcon = (ImageView) inflate.findViewById(R.id.model_choice_icon);
            tvModel = (TextView) inflate.findViewById(R.id.model_choice_txt);
        }
    }

    /**
     * Adds a reference to the layout's view_border child. onBindViewHolder never touches it.
     */
    class BorderViewHolder extends ModelChoiceViewHolder {
        View view;

        BorderViewHolder(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.view_border);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for both a null list and an empty one.
        return mModelList == null ? 0 : mModelList.size();
    }

    /**
     * Reads index 0 without a bounds check. It is safe from onBindViewHolder only because
     * RecyclerView binds only when getItemCount is above zero.
     */
    private boolean isIntelligentModel() {
        return mModelList.get(0).getModuleType() == ModuleType.CAMERA;
    }

    private boolean isIntelligentModelEnd() {
        // True only when the list holds exactly two entries and the evo flag is false.
        return mModelList.size() == 2 && !isEvoProduct();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the entry's ModelItemType code (0, 1 or 2). onCreateViewHolder ignores it, but
        // RecyclerView still recycles holders separately for each value.
        return mModelList.get(position).getItemType();
    }
}
