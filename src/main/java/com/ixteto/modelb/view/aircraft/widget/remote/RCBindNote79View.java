/*
 * Shows a pairing panel that switches between a start prompt, a blocking progress dialog, and a
 * success or failure result according to a BindState. Tapping the start text moves to PAIRING and
 * calls the listener's onStartPair. curBindState changes only through setBindState, so PAIRING
 * lasts until that is called again. Dismissing the dialog while in PAIRING or REPAIRING, for
 * instance with the back key, calls onExitPair.
 */
package com.ixteto.modelb.view.aircraft.widget.remote;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoProgressDialog;
import com.ixteto.modelblib.util.ResourcesUtils;

public class RCBindNote79View extends RelativeLayout implements View.OnClickListener {

    private final TextView mStartBind;
    private final ImageView mBindStatusIv;
    private final TextView mBindStatus;
    private final ConstraintLayout mStartPairLL;
    /**
     * One dialog per view, shown in PAIRING and REPAIRING and dismissed in every other state.
     */
    private IxtetoProgressDialog loading;

    private PairListener listener;

    /**
     * Last state passed to setBindState; isPairing reads it, including from the dismiss listener.
     */
    private BindState curBindState;


    public RCBindNote79View(Context context) {
        this(context,null,0);

    }

    public RCBindNote79View(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RCBindNote79View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        // Attached to this view, so the returned view is this one and the lookups below search its
        // children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_rc_bind_note79, this, true);

        mStartBind = view.findViewById(R.id.tv_start_bind);
        mBindStatusIv = view.findViewById(R.id.iv_bind_status);
        mBindStatus = view.findViewById(R.id.tv_bind_status);
        mStartPairLL = view.findViewById(R.id.ll_start_pair);

        mStartBind.setOnClickListener(this);
        loading = new IxtetoProgressDialog(context);
        // Fires on every dismissal, including those setBindState performs itself; the isPairing
        // check keeps dismissals for SUCCESS, FAILURE or DEFAULT from reporting an exit.
        loading.setOnDismissListener((d)->{
            if(listener!=null && isPairing()){
                listener.onExitPair();
            }
        });
        // The listener is still null here, so entering DEFAULT cannot call back.
        setBindState(BindState.DEFAULT);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_start_bind) {
            // State is set before notifying, so the listener already sees isPairing() return true.
            setBindState(BindState.PAIRING);
            if(listener!=null){
                listener.onStartPair();
            }
        }
    }

    public void setPairListener(PairListener listener) {
        this.listener = listener;
    }

    public boolean isPairing(){
        return curBindState == BindState.PAIRING || curBindState == BindState.REPAIRING;
    }

    public void setBindState(BindState state){
        // Must be assigned before the switch: the dismiss calls below trigger the listener, which
        // reads this state through isPairing.
        curBindState = state;
        switch (state){
            case REPAIRING://强制配对
            case PAIRING:
                mStartPairLL.setVisibility(GONE);
                mBindStatusIv.setVisibility(GONE);
                mBindStatus.setVisibility(GONE);
                mStartBind.setVisibility(GONE);

                loading.show();
                loading.setCancelable(false);
                loading.setCanceledOnTouchOutside(false);
                // The back key dismisses instead of cancelling; because the state is still
                // pairing, the dismiss listener then calls onExitPair. Only ACTION_DOWN counts, so
                // one press dismisses once.
                loading.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN &&  event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                            loading.dismiss();
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
                // A dim amount of zero leaves the panel behind the dialog undimmed.
                loading.getWindow().setDimAmount(0f);
                loading.setMessage1(ResourcesUtils.getString(R.string.setting_pairing_tips));
                break;

            case SUCCESS:
                mStartPairLL.setVisibility(GONE);
                mBindStatusIv.setVisibility(VISIBLE);
                mBindStatusIv.setBackgroundResource(R.mipmap.icon_bind_success);
                mBindStatus.setVisibility(VISIBLE);
                mBindStatus.setText( ResourcesUtils.getString(R.string.setting_bind_success));
                mStartBind.setVisibility(GONE);
                loading.dismiss();
                break;

            // The start text returns as a retry, so a tap goes through onClick back to PAIRING.
            case FAILURE:
                mStartPairLL.setVisibility(GONE);
                mBindStatusIv.setVisibility(VISIBLE);
                mBindStatusIv.setBackgroundResource(R.mipmap.icon_bind_failure);
                mBindStatus.setVisibility(VISIBLE);
                mBindStatus.setText( ResourcesUtils.getString(R.string.setting_bind_failure));
                mStartBind.setVisibility(VISIBLE);
                mStartBind.setText( ResourcesUtils.getString(R.string.setting_restart_pairing));

                loading.dismiss();
                break;


            case DEFAULT:
            default:
                mStartPairLL.setVisibility(VISIBLE);
                mBindStatusIv.setVisibility(GONE);
                mBindStatus.setVisibility(GONE);
                mStartBind.setVisibility(VISIBLE);
                mStartBind.setText( ResourcesUtils.getString(R.string.setting_start_bind));

                loading.dismiss();
                break;
        }


    }

    /**
     * onStartPair follows a tap on the start text; onExitPair follows a dialog dismissal while
     * pairing.
     */
    public interface PairListener {
        void onStartPair();
        void onExitPair();
    }
}
