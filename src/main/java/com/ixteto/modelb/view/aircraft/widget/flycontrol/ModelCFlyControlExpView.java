/*
 * Inflates a layout holding four ExpAdjustView controls and a reset button, then forwards each
 * control's adjustments to a single optional listener. The left-right control reports through
 * onExpChange, top-bottom through onGasChange, front-behind through onPitchChange and
 * go-left-or-right through onRollChange. Values flow back in two ways: the update methods call
 * setExp on a control, and the show...ControlNum methods refresh that control's inner exp view
 * through updateLeftRight or updateUpDown. All wiring happens in initView during construction, so
 * the bound fields are set before any public method can run.
 */
package com.ixteto.modelb.view.aircraft.widget.flycontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;

public class ModelCFlyControlExpView extends ConstraintLayout {
   @BindView(R.id.id_left_right_view)
   ExpAdjustView leftRightView;
   @BindView(R.id.id_top_bottom_view)
   ExpAdjustView topBottomView;
   @BindView(R.id.id_front_behind_view)
   ExpAdjustView frontBehindView;
   @BindView(R.id.id_go_left_or_right_view)
   ExpAdjustView goLeftOrRightView;

   @BindView(R.id.id_btn_exp_reset)
   TextView btnExpReset;

   /**
    * May be null: each callback checks it first, so events raised before
    * setModelCFlyControlExpViewListener is called are dropped rather than queued.
    */
   private ModelCFlyControlExpViewListener listener;




   public ModelCFlyControlExpView(Context context) {
      super(context);
      initView(context);
   }



   public void setModelCFlyControlExpViewListener(ModelCFlyControlExpViewListener listener) {
      this.listener = listener;
   }



   private void initView(Context context) {
      // Inflating with this as root attaches the layout's children to this view, and
      // ButterKnife.bind then fills the @BindView fields from that tree; every field access below
      // depends on this running first.
      ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.flycontrol_exp_modelc_layout,this));

      leftRightView.setTip(ResourcesUtils.getString(R.string.flight_remote_feeling_turn_right),ResourcesUtils.getString(R.string.flight_remote_feeling_turn_left));
      // Starts the readout at 0 through updateLeftRight, the same call that showExpControlNum uses
      // later.
      leftRightView.getExpView().updateLeftRight(0);
      leftRightView.setOnExpAdjustViewListener(exp -> {
         if (null != listener) {
            listener.onExpChange(exp);
         }
      });

      topBottomView.setTip(ResourcesUtils.getString(R.string.exp_up),ResourcesUtils.getString(R.string.exp_down));
      // The top-bottom control is driven through updateUpDown, matching showGasControlNum.
      topBottomView.getExpView().updateUpDown(0);
      topBottomView.setOnExpAdjustViewListener(exp -> {
         if (null != listener) {
            listener.onGasChange(exp);
         }
      });

      frontBehindView.setTip(ResourcesUtils.getString(R.string.exp_front),ResourcesUtils.getString(R.string.exp_behind));
      // The front-behind control is driven through updateLeftRight, matching showPitchControlNum.
      frontBehindView.getExpView().updateLeftRight(0);
      frontBehindView.setOnExpAdjustViewListener(exp -> {
         if (null != listener) {
            listener.onPitchChange(exp);
         }
      });

      goLeftOrRightView.setTip(ResourcesUtils.getString(R.string.exp_right),ResourcesUtils.getString(R.string.exp_left));
      // The go-left-or-right control is driven through updateUpDown, matching showRollControlNum.
      goLeftOrRightView.getExpView().updateUpDown(0);
      goLeftOrRightView.setOnExpAdjustViewListener(exp -> {
         if (null != listener) {
            listener.onRollChange(exp);
         }
      });

      // onReset has an empty default body, so a listener that does not override it ignores this
      // button.
      btnExpReset.setOnClickListener(view -> {
         if (null != listener) {
            listener.onReset();
         }
      });
   }



   /**
    * Goes to leftRightView, the same control whose adjustments are reported through onExpChange.
    */
   public void updateCurrentRatio(float ratio) {
      leftRightView.setExp(ratio);
   }



   public void showExpControlNum(int expControl) {
      leftRightView.getExpView().updateLeftRight(expControl);
   }



   public void showGasControlNum(int gasControl) {
      IxtetoLog.d("===>>>gas, showGasControlNum, gasControl: " + gasControl);
      topBottomView.getExpView().updateUpDown(gasControl);
   }



   public void showPitchControlNum(int pitchControl) {
      frontBehindView.getExpView().updateLeftRight(pitchControl);
   }



   public void showRollControlNum(int rollControl) {
      goLeftOrRightView.getExpView().updateUpDown(rollControl);
   }



   public void updatePitch(float speedMax) {
      frontBehindView.setExp(speedMax);
   }



   public void updateRoll(float speedMax) {
      goLeftOrRightView.setExp(speedMax);
   }



   /**
    * Same pattern as updatePitch and updateRoll, but for topBottomView, whose adjustments are
    * reported through onGasChange.
    */
   public void updateGas(Float speedMax) {
      IxtetoLog.d("===>>>gas, updateGas, gas: " + speedMax);
      topBottomView.setExp(speedMax);
   }



   /**
    * Implementers must supply the four value callbacks; onReset is optional because of its
    * default.
    */
   public interface ModelCFlyControlExpViewListener {
      void onExpChange(float value);

      void onGasChange(float value);

      void onPitchChange(float value);

      void onRollChange(float value);

      default void onReset() {

      }
   }
}
